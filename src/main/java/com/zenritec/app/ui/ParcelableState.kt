/*
 * Makes a StateFlowValue parcelable by writing its value and then an int tag that names its
 * mutation policy. Reading back goes through CREATOR, a ParcelStateCreator built with 0.
 */
package com.zenritec.app.ui

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

// Wrapper Parcelable untuk state apapun
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ParcelableState<T>(
    value: T,
    policy: MetadataProvider<T>
) : com.zenritec.app.ui.StateFlowValue<T>(value, policy), Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The tag is 0 for AppHelpers2.INSTANCE, 1 for ContentScaleFit.STRUCTURAL_EQUALITY and 2 for
     * ContentScaleFit.REFERENTIAL_EQUALITY. Any other policy throws IllegalStateException after
     * the value has already been written to dest.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(this.value)
        MutationPolicies.neverEqual()
        val policyType = if (this.policy == AppHelpers2.INSTANCE) {
            0
        } else {
            MutationPolicies.structuralEquality()
            if (this.policy == ContentScaleFit.STRUCTURAL_EQUALITY) {
                1
            } else {
                MutationPolicies.referentialEquality()
                if (this.policy != ContentScaleFit.REFERENTIAL_EQUALITY) {
                    throw IllegalStateException("Only known types of MutableState's SnapshotMutationPolicy are supported")
                }
                2
            }
        }
        dest.writeInt(policyType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.zenritec.app.ui.ParcelableState<*>> = ParcelStateCreator(0)
    }

}
