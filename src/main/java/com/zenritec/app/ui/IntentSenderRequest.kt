package com.zenritec.app.ui

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Request for starting an activity based on an [IntentSender].
 */
public class IntentSenderRequest(
    /** [IntentSender] to launch. */
    public val intentSender: IntentSender,

    /** The intent to launch; optional. */
    public val intent: Intent? = null,

    /** Flag values. */
    public val flagsValues: Int = 0,

    /** Mask for [flagsValues]. */
    public val flagsMask: Int = 0,
) : Parcelable {

    /**
     * A creator must read the fields in this order: sender, intent, flag values, mask.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }

    /**
     * No file descriptors are written, so this returns zero.
     */
    override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            ParcelableCreator(15) as Parcelable.Creator<IntentSenderRequest>
    }
}
