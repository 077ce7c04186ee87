/*
 * A ScaleMode that scales by 1.0 on both axes whatever the intrinsic size or constraints.
 */
package com.zenritec.app.ui;

public final class FixedScale implements ScaleMode {

    @Override
    public final boolean equals(Object other) {
        // Every instance carries the same constant factor, so any two FixedScale objects are
        // equal.
        return this == other || other instanceof FixedScale && Float.compare(1.0F, 1.0F) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(1.0F);
    }

    /**
     * Both arguments are ignored, and the result is a constant.
     */
    @Override
    public final long packedScale(long intrinsicSize, long constraints) {
        // both scale factors are 1.0, packed into the high and low 32 bits
        long scale = (long) Float.floatToRawIntBits(1.0F) << 32 | 0xffffffffL & Float.floatToRawIntBits(1.0F);
        int stable = ScaleFactorType.stable;
        return scale;
    }

    @Override
    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}
