package com.zenritec.app.ui;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewTransformUtil {
  public static final ThreadLocal tempMatrix = new ThreadLocal<>();
  public static final ThreadLocal tempRect = new ThreadLocal<>();

  /**
   * Compute the transform matrix from a descendant view to an ancestor.
   *
   * @param coordinatorLayout The ancestor view.
   * @param view The descendant view.
   * @param matrix The result matrix to store the transform.
   */
  public static void computeDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
    ViewParent parent = view.getParent();
    // Recurses to the outermost ancestor first, so its offsets apply before the child's; stops at
    // coordinatorLayout or at a non-View parent.
    if ((parent instanceof View) && (parent != coordinatorLayout)) {
      View parentView = (View) parent;
      computeDescendantMatrix(coordinatorLayout, parentView, matrix);

      // A parent's scroll shifts its children, so that offset is subtracted.
      matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
    }

    matrix.preTranslate(view.getLeft(), view.getTop());
    Matrix viewMatrix = view.getMatrix();
    if (!viewMatrix.isIdentity()) {
      matrix.preConcat(viewMatrix);
    }
  }
}
