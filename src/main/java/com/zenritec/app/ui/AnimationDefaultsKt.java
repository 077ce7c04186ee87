/*
 * Holds a packed default size constant and builds a scroll modifier whose spring spec and callback
 * can each be replaced by a default through bits of a mask, with the result chained after the
 * wrapped modifier.
 */
package com.zenritec.app.ui;

import kotlin.jvm.functions.Function2;

public abstract class AnimationDefaultsKt {
    // Integer.MIN_VALUE packed into both halves marks an unset size
    public static final long DEFAULT_SIZE_PACKED;

    static {
        long value = Integer.MIN_VALUE;
        Orientation.Companion companion = Orientation.Companion;
        // The mask keeps only the low 32 bits, so the sign-extended 0xFFFFFFFF80000000 becomes
        // 0x80000000, and shifting the same value gives the high half, for 0x8000000080000000 in
        // all.
        DEFAULT_SIZE_PACKED = value & 0xffffffffL | value << 32;
    }

    public static ComposeModifier animatedScroll(ComposeModifier composeModifier, SizedShape sizedShape, Function2 function2, int i) {
        ShapeSpec spec = sizedShape;
        // Bit 1 set drops the passed shape and uses a spring spec instead.
        if ((i & 1) != 0) {
            Orientation.Companion companion = Orientation.Companion;
            spec = HashUtils.springSpec(Orientation.of(Thresholds.visibilityThreshold()), 1, 0.0f, 400.0f);
        }
        // Bit 2 set makes the callback null whatever was passed.
        Function2 callback = (i & 2) != 0 ? null : function2;
        return ViewModelScopeKt.wrap(composeModifier).then(new ScrollingContainerModifier(spec, callback));
    }
}
