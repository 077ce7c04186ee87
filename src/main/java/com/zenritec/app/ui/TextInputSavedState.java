/*
 * Parcelable saved state for a text input that adds error text and an error-enabled flag on top of
 * the base state.
 */
package com.zenritec.app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TextInputSavedState extends SavedStateBase {
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new ParcelStateCreator(6);

    public CharSequence errorText;

    public boolean isErrorEnabled;

    public TextInputSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The read order must mirror writeToParcel: base state first, then the text, then the flag
        // as an int.
        this.errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Only a stored 1 means enabled; any other int reads as false.
        this.isErrorEnabled = parcel.readInt() == 1;
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.errorText + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.errorText, parcel, i);
        parcel.writeInt(this.isErrorEnabled ? 1 : 0);
    }

    /**
     * Wraps a superstate for saving; errorText starts null and isErrorEnabled starts false until
     * they are set.
     */
    public TextInputSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
