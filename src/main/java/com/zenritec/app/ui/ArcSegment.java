/*
 * Adds an elliptical arc with fixed oval bounds and adjustable start and sweep angles to a Path
 * kept in transformed coordinates. transformArc undoes the given matrix, appends the arc in
 * untransformed space, then reapplies the matrix.
 */
package com.zenritec.app.ui;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcSegment extends PathOperation {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    /**
     * Starting angle of the arc, in degrees.
     */
    public float startAngle;

    /**
     * Sweep angle of the arc, in degrees.
     */
    public float sweepAngle;

    // Shared scratch rectangle reused for every arc.
    public static final RectF scratchRect = new RectF();

    public ArcSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void transformArc(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        float right = this.right;
        float bottom = this.bottom;
        RectF scratchRect = ArcSegment.scratchRect;
        scratchRect.set(left, top, right, bottom);
        // With forceMoveTo false, a line joins the path's current point to the arc's start instead
        // of beginning a new contour.
        path.arcTo(scratchRect, startAngle, sweepAngle, false);
        path.transform(matrix);
    }
}
