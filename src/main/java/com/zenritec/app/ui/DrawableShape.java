/*
 * Drawable whose bounds live in its constant state, which newDrawable hands on to the drawables it
 * creates. setRectBounds edits that state in place and redraws only on a change; mutate swaps in a
 * fresh state copied from the current one.
 */
package com.zenritec.app.ui;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class DrawableShape extends ShapeDrawableBase {
    public static final int DEFAULT_FLAG;

    public ShapeConstantState state;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * The marker argument is not used.
     */
    public DrawableShape(ShapeConstantState shapeConstantState, DrawableShapeMarker marker) {
        super(shapeConstantState);
        this.state = shapeConstantState;
    }

    /**
     * Skips invalidateSelf when all four edges already match, so setting the same bounds again
     * causes no redraw.
     */
    public final void setRectBounds(float left, float top, float right, float bottom) {
        RectF bd = state.bounds;
        if (left != bd.left || top != bd.top
                || right != bd.right || bottom != bd.bottom) {
            bd.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public final Drawable mutate() {
        state = new ShapeConstantState(state, null);
        return this;
    }

    public static final class ShapeConstantState extends ShapeDrawableState {
        public final RectF bounds;

        public ShapeConstantState(ShapeAppearance shapeState, RectF shapeInnerBounds, DrawableShapeMarker marker) {
            super(shapeState);
            this.bounds = shapeInnerBounds;
        }

        public ShapeConstantState(ShapeConstantState orig, DrawableShapeMarker marker) {
            super(orig);
            this.bounds = orig.bounds;
        }

        @Override
        public final Drawable newDrawable() {
            // Passes this state itself, not a copy, to the new drawable and invalidates that
            // drawable once before returning it.
            final ShapeDrawableBase shapeDrawable = new DrawableShapeImpl(this, null);
            shapeDrawable.invalidateSelf();
            return shapeDrawable;
        }
    }

}
