/*
 * A drawing callback that sets up a layer for an indicator. It shifts the layer vertically by the
 * indicator's progress times the start offset in whole pixels, minus the layer height. It gives
 * the layer a shadow elevation from the end offset only while progress is positive or the
 * indicator is active. It then applies the given shape and turns clipping on.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndicatorDrawLambda implements Function1 {
    public final Indicator indicator;
    public final boolean isActive;
    public final float startOffset;
    public final float endOffset;
    public final TimerProvider brush;

    public IndicatorDrawLambda( Indicator indicator, boolean isActive, float startOffset, float endOffset, TimerProvider brush) {
        this.indicator = indicator;
        this.isActive = isActive;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.brush = brush;
    }

    @Override
    public final Object invoke(final Object o) {
        final ContentDrawScope scope = (ContentDrawScope)o;
        int i = 0;
        // Either condition turns the shadow on. With progress 0 and the indicator inactive, the
        // elevation stays 0.
        if (this.indicator.getProgress() > 0.0f || this.isActive) {
            i = 1;
        }
        // The low 32 bits of the packed size hold the height.
        final float translationY = this.indicator.getProgress() * scope.roundToPx(this.startOffset) - Float.intBitsToFloat((int)(scope.getSize() & 0xFFFFFFFFL));
        // Example: with progress 1, a start offset of 10 px and a height of 40, the translation is
        // 10 - 40 = -30. With progress 0, the layer sits one full height up.
        scope.setTranslationY(translationY);
        float elevation;
        if (i != 0) {
            elevation = scope.toPx(this.endOffset);
        }
        else {
            elevation = 0.0f;
        }
        scope.setShadowElevation(elevation);
        scope.setShape(this.brush);
        scope.setClip(true);
        return Unit.INSTANCE;
    }
}
