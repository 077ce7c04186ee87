/*
 * Value pair of a track group and an immutable list of selected track indices. The list's contents
 * are checked against the group's length, and equality and hashing use both parts.
 */
package com.zenritec.app.ui;

import java.util.Collections;
import java.util.List;

public final class TrackGroupIndices {
    public final TrackEntry trackGroup;
    public final FrozenList trackIndices;

    static {
        MediaUtil.toRadixString(0);
        MediaUtil.toRadixString(1);
    }

    /**
     * Convenience form that selects a single index.
     */
    public TrackGroupIndices(TrackEntry trackentry, int i) {
        this(trackentry, FrozenList.of(Integer.valueOf(i)));
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o != null && TrackGroupIndices.class == o.getClass()) {
                final TrackGroupIndices other = (TrackGroupIndices) o;
                return this.trackGroup.equals(other.trackGroup) && this.trackIndices.equals(other.trackIndices);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combined as indices hash times 31 plus group hash.
        final int hashCode = this.trackGroup.hashCode();
        return this.trackIndices.hashCode() * 31 + hashCode;
    }

    /**
     * An empty list is accepted without checks. Otherwise every index must lie in [0, length):
     * with length 3, the list [0, 3] throws IndexOutOfBoundsException because max 3 is not less
     * than 3.
     */
    public TrackGroupIndices(final TrackEntry trackGroup, final List list) {
        if (!list.isEmpty()) {
            int intValue = ((Integer) Collections.min(list)).intValue();
            if (intValue < 0 || ((Integer) Collections.max(list)).intValue() >= trackGroup.length) {
                throw new IndexOutOfBoundsException();
            }
        }
        this.trackGroup = trackGroup;
        this.trackIndices = FrozenList.copyOf(list);
    }
}
