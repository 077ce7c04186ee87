/*
 * Forwards image-load start events to a ListState2 owner as a PainterState; error and success
 * events do nothing.
 */
package com.zenritec.app.ui;

import android.graphics.drawable.Drawable;

public final class DrawableTargetAdapter implements DrawableTarget {
    public final ListState2 owner;

    public DrawableTargetAdapter(ListState2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Drawable drawable) {
    }

    @Override
    public final void onStart(Drawable drawable) {
        // A null drawable still updates the state, with a PainterState holding null.
        Painter converted = drawable != null ? owner.toPainter(drawable) : null;
        this.owner.updateState(new PainterState(converted));
    }

    @Override
    public final void onSuccess(Drawable drawable) {
    }
}
