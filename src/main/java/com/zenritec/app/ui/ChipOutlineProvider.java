/*
 * Supplies view outlines for three kinds of source object, chosen by the kind index given at
 * construction. The source can be a chip, a frame layout that outlines through its own provider
 * only when it has children, or a clip state with shape, bounds and corner radius. The source is
 * cast to the type its kind expects on every call, so a mismatched pair fails with
 * ClassCastException only when an outline is requested.
 */
package com.zenritec.app.ui;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.leanback.preference.internal.OutlineOnlyWithChildrenFrameLayout;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final int kind;

    public final Object source;

    public ChipOutlineProvider(Object obj, int i) {
        super();
        this.kind = i;
        this.source = obj;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        // Kinds 0 and 1 have fixed branches; every other value treats the source as a clip outline
        // state.
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.source;
                ChipBackground chipBackground = chip.x;
                if (chipBackground != null) {
                    chipBackground.getOutline(outline);
                    return;
                } else {
                    // With no chip background the outline is made fully transparent instead of
                    // taking a shape.
                    outline.setAlpha(0.0f);
                    return;
                }
            case 1:
                OutlineOnlyWithChildrenFrameLayout outlineOnlyWithChildrenFrameLayout = (OutlineOnlyWithChildrenFrameLayout) this.source;
                // With no children the view's background outline is used instead of the layout's
                // own provider.
                if (outlineOnlyWithChildrenFrameLayout.getChildCount() > 0) {
                    outlineOnlyWithChildrenFrameLayout.e.getOutline(view, outline);
                    return;
                } else {
                    ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
                    return;
                }
            default:
                ShapeSpec shapeSpec = (ShapeSpec) ((ClipOutlineState) this.source).shape;
                // Nothing is set when there is no shape or the bounds are empty, so the outline
                // stays as passed in.
                if (shapeSpec != null && !((RectF) ((ClipOutlineState) this.source).bounds).isEmpty()) {
                    ClipOutlineState clipState = (ClipOutlineState) this.source;
                    // Float bounds are truncated toward zero, e.g. a left edge of 10.7 becomes 10.
                    outline.setRoundRect((int) ((RectF) clipState.bounds).left, (int) ((RectF) clipState.bounds).top, (int) ((RectF) clipState.bounds).right, (int) ((RectF) clipState.bounds).bottom, clipState.cornerRadius);
                    return;
                }
                return;
        }
    }
}
