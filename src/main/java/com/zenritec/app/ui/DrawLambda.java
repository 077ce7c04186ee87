/*
 * Draw step that first draws the existing content and then paints a brush layer over it, in one of
 * three ways. When filled is set, the brush covers the stored packed size. Otherwise, a size
 * narrower than maxWidth is drawn clipped inside a margin, and any wider size is reduced with
 * PackedMath.fit and drawn with the stored offset, pivot and shape. All of these values are fixed
 * at construction.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawLambda implements Function1 {
    public final boolean filled;
    public final Brush2 paint;
    public final long packedSize;
    public final float maxWidth;
    public final float margin;
    public final long offset;
    public final long pivot;
    public final Shape2 shape;

    public DrawLambda(boolean filled, Brush2 paint, long packedSize, float maxWidth, float margin, long offset, long pivot, Shape2 shape) {
        this.filled = filled;
        this.paint = paint;
        this.packedSize = packedSize;
        this.maxWidth = maxWidth;
        this.margin = margin;
        this.offset = offset;
        this.pivot = pivot;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Content goes first so that the brush is painted on top of it.
        drawScope.drawContent();
        boolean filled = this.filled;
        Brush2 paint = this.paint;
        long packedSize = this.packedSize;
        if (filled) {
            DrawHelper.drawBrush(drawScope, paint, 0L, 0L, packedSize, null, 246);
        } else {
            // The packed size keeps its width as float bits in the high 32 bits.
            float sizeX = Float.intBitsToFloat((int) (packedSize >> 32));
            float maxWidth = this.maxWidth;
            if (sizeX < maxWidth) {
                float scopeWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                float margin = this.margin;
                // The clip runs from margin to size minus margin on both axes; for a 100 by 60
                // scope and a margin of 8 it spans 8,8 to 92,52.
                float left = scopeWidth - margin;
                float right = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) - margin;
                SetOperation.Companion.getClass();
                SettingsBinding settings = drawScope.getDrawContext();
                long saved = settings.getSize();
                // Canvas state is saved before clipping and restored in finally, so the clip does
                // not carry over to later drawing even if drawBrush throws.
                settings.getCanvas().save();
                try {
                    ((DrawTransformer) settings.transform).clipRect(margin, margin, left, right, 0);
                    DrawHelper.drawBrush(drawScope, paint, 0L, 0L, packedSize, null, 246);
                } finally {
                    HashUtils.restore(settings, saved);
                }
            } else {
                long b = PackedMath.fit(maxWidth, packedSize);
                DrawHelper.drawBrush(drawScope, paint, this.offset, this.pivot, b, this.shape, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
