/*
 * Parcelable value holding a string label and x and y float coordinates. writeToParcel writes the
 * label, then x, then y. The Parcel constructor reads them back in that same order.
 */
package com.zenritec.app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class LabelPosition implements Parcelable {
    public static final Parcelable.Creator<LabelPosition> CREATOR = new ParcelCreator(2);
    public final String label;
    public final float x;
    public final float y;

    public LabelPosition(String label, float x, float y) {
        this.label = label;
        this.x = x;
        this.y = y;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.label);
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
    }

    public LabelPosition(Parcel parcel) {
        // Reads must mirror the write order exactly. Swapping either side would misread the string
        // and float fields.
        this.label = parcel.readString();
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
    }
}
