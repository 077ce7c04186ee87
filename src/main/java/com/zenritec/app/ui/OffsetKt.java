/*
 * Packs two floats into one long, with x's raw bits in the high 32 and y's in the low 32. It can
 * halve both halves of such a pair, and turn a packed size into bounds whose origin is zero.
 */
package com.zenritec.app.ui;

public abstract class OffsetKt {
    public static final long packFloats(float x, float y) {
        // The mask drops sign extension, so a negative y cannot overwrite x's bits; packFloats(1f,
        // 2f) gives 0x3F80000040000000.
        long low = Float.floatToRawIntBits(y) & 4294967295L;
        PackedSize.Companion companion = PackedSize.Companion;
        return low | ((long) Float.floatToRawIntBits(x) << 32);
    }

    public static final long halve(long packed) {
        float halfX = Float.intBitsToFloat((int) (packed >> 32)) / 2.0f;
        float halfY = Float.intBitsToFloat((int) (packed & 4294967295L)) / 2.0f;
        long low = Float.floatToRawIntBits(halfY) & 4294967295L;
        ColorValue.Companion companion = ColorValue.Companion;
        return low | ((long) Float.floatToRawIntBits(halfX) << 32);
    }

    public static final Bounds toSize(long size) {
        ColorValue.Companion.getClass();
        return NavigationHelper.rectOf(0L, size);
    }
}
