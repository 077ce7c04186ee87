/*
 * Holds a mutable two-component float vector reached by index, x at 0 and y at 1. The get, set,
 * reset and newZero overrides all use that mapping, and equality and hashing use both components.
 */
package com.zenritec.app.ui;

public final class AnimationVector2D extends AnimationVector {
    public float x;
    public float y;
    /**
     * Set to 2 in the only constructor and returned by getDimensions.
     */
    public final int size;

    public AnimationVector2D(float x, float y) {
        super(null);
        this.x = x;
        this.y = y;
        this.size = 2;
    }

    @Override
    public final float get(int index) {
        if (index == 0) {
            return this.x;
        } else if (index != 1) {
            // Any index other than 0 or 1 reads as 0.0f instead of failing, so get(5) returns
            // 0.0f.
            return 0.0f;
        } else {
            return this.y;
        }
    }

    @Override
    public final int getDimensions() {
        return this.size;
    }

    @Override
    public final AnimationVector newZero() {
        return new AnimationVector2D(0.0f, 0.0f);
    }

    @Override
    public final void reset() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    @Override
    public final void set(float value, int index) {
        if (index == 0) {
            this.x = value;
        } else if (index != 1) {
        } else {
            this.y = value;
        }
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof AnimationVector2D) && ((AnimationVector2D) other).x == this.x && ((AnimationVector2D) other).y == this.y;
    }

    @Override
    public final int hashCode() {
        // Combines the raw bits as 31 * bits(x) + bits(y), so swapping x and y usually changes the
        // hash.
        return Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "AnimationVector2D: v1 = " + this.x + ", v2 = " + this.y;
    }
}
