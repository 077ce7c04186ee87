/*
 * A single Parcelable creator whose kind field selects the saved-state type to rebuild from a
 * Parcel. Kind 0 restores a value plus an equality policy, kind 1 returns a shared empty state,
 * kinds 2 to 6 call each state class's parcel constructor, and any other kind builds a pager
 * state. Both createFromParcel overloads use the same mapping and differ only in the class loader
 * they pass on, and newArray uses the same kind to pick the array's element type.
 */
package com.zenritec.app.ui;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelStateCreator implements Parcelable.ClassLoaderCreator {

    /**
     * Set at construction and never changed, so one instance always reads and allocates one type.
     */
    public final int kind;

    public ParcelStateCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        switch (this.kind) {
            case 0:
                // The overload without a loader passes null, which readState replaces with this
                // class's own loader.
                return readState(source, null);

            case 1:
                Parcelable readParcelable = source.readParcelable(null);
                // The empty state carries no superclass state; a non-null parcelable read here
                // throws instead of returning the shared EMPTY_STATE.
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return ViewSavedState.EMPTY_STATE;
            case 2:
                return new ChildSavedState(source, null);
            case 3:
                return new ExtendedSavedState(source, null);
            case 4:
                return new NestedSavedState(source, null);
            case 5:
                return new ScrollingSavedState(source, null);
            case 6:
                return new TextInputSavedState(source, null);
            default:
                PagerSavedState savedState;
                // On API 24 and later the two-argument constructor does all the reading; on
                // earlier levels the one-argument constructor runs and then position, offset and
                // nested state are read here in that order, which has to match the order they were
                // written.
                if (Build.VERSION.SDK_INT >= 24) {
                    savedState = new PagerSavedState(source, null);
                } else {
                    savedState = new PagerSavedState(source);
                    savedState.position = source.readInt();
                    savedState.offset = source.readInt();
                    savedState.nestedState = source.readParcelable(null);
                }
                return savedState;

        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Uses the same kind mapping as createFromParcel, so kind 7 or any unknown value yields a
        // PagerSavedState array.
        switch (this.kind) {
            case 0:
                return new ParcelableState[size];
            case 1:
                return new ViewSavedState[size];
            case 2:
                return new ChildSavedState[size];
            case 3:
                return new ExtendedSavedState[size];
            case 4:
                return new NestedSavedState[size];
            case 5:
                return new ScrollingSavedState[size];
            case 6:
                return new TextInputSavedState[size];
            default:
                return new PagerSavedState[size];
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel source, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return readState(source, classLoader);

            case 1:
                Parcelable readParcelable = source.readParcelable(classLoader);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return ViewSavedState.EMPTY_STATE;
            case 2:
                return new ChildSavedState(source, classLoader);
            case 3:
                return new ExtendedSavedState(source, classLoader);
            case 4:
                return new NestedSavedState(source, classLoader);
            case 5:
                return new ScrollingSavedState(source, classLoader);
            case 6:
                return new TextInputSavedState(source, classLoader);
            default:
                PagerSavedState savedState;
                if (Build.VERSION.SDK_INT >= 24) {
                    savedState = new PagerSavedState(source, classLoader);
                } else {
                    savedState = new PagerSavedState(source);
                    savedState.position = source.readInt();
                    savedState.offset = source.readInt();
                    savedState.nestedState = source.readParcelable(classLoader);
                }
                return savedState;

        }
    }

    /**
     * Reads the stored value, then an int policy code: 0 maps to never-equal, 1 to structural and
     * 2 to referential equality. Any other code, for example 3, throws with a message built from
     * that code.
     */
    public static ParcelableState readState(Parcel source, ClassLoader classLoader) {
        // Falls back to this class's loader when none is given, so readValue can resolve the app's
        // classes.
        Object readValue = source.readValue(classLoader == null ? ParcelStateCreator.class.getClassLoader() : classLoader);
        int readInt = source.readInt();
        SnapshotMutationPolicy snapshotMutationPolicy = null;
        if (readInt == 0) {
            ColorUtils.neverEqualPolicy();
            snapshotMutationPolicy = PolicyHolder.NEVER_EQUAL;
        } else if (readInt == 1) {
            ColorUtils.structuralEqualityPolicy();
            snapshotMutationPolicy = EqualityPolicy.STRUCTURAL;
        } else if (readInt == 2) {
            ColorUtils.referentialEqualityPolicy();
            snapshotMutationPolicy = EqualityPolicy.REFERENTIAL;
        } else {
            throw new IllegalStateException(StringFormatter.concatIntStrings(readInt, "Unsupported MutableState policy ", " was restored"));
        }
        return new ParcelableState(readValue, snapshotMutationPolicy);
    }
}
