/*
 * Carries an activity's result code with an optional Intent across a Parcel and renders both for
 * logging. Serialization writes the code, then a 0 or 1 presence flag, then the Intent only when
 * it is present, and CREATOR supplies the reading side.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.zenritec.app.ui.et7

public class ActivityResult(
    public val resultCode: Int,
    public val data: Intent?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("ActivityResult{")
        builder.append("resultCode=")
        // Only RESULT_CANCELED and RESULT_OK get symbolic names, and any other code prints as its
        // number. For example, code 5 with null data gives "ActivityResult{resultCode=5,
        // data=null}".
        val codeName = if (resultCode != Activity.RESULT_CANCELED) {
            if (resultCode != Activity.RESULT_OK) {
                resultCode.toString()
            } else {
                "RESULT_OK"
            }
        } else {
            "RESULT_CANCELED"
        }
        builder.append(codeName)
        builder.append(", data=").append(data).append('}')
        return builder.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeInt(if (data == null) 0 else 1)
        if (data != null) {
            data.writeToParcel(dest, flags)
        }
    }

    public companion object {
        /**
         * Used to make this class parcelable.
         */
        @JvmField
        @et7
        public val CREATOR: Parcelable.Creator<ActivityResult> = ActivityResultCreator(0)
    }
}
