/*
 * An abstract ViewGroup that reports zero children and measures to 0 by 0. It turns layout
 * requests and forced layouts into no-ops and stops child invalidation from travelling upward, so
 * it sits in the view tree without laying anything out. Its one working path is
 * drawChildWithLayer, which adapts a PathCanvas to an Android Canvas and hands it to the standard
 * child drawing.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class EmptyLayoutGroup extends ViewGroup {
    public EmptyLayoutGroup( final Context context) {
        super(context);
    }

    public final void drawChildWithLayer(final PathCanvas pathCanvas, final View view, final long drawingTime) {
        super.drawChild(CanvasAdapters.toCanvas(pathCanvas), view, drawingTime);
    }

    @Override
    public final void forceLayout() {
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public final ViewParent invalidateChildInParent(final int[] location, final Rect dirty) {
        // Returning null ends the walk up the parent chain, so a dirty child never invalidates the
        // ancestors.
        return null;
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {
    }
}
