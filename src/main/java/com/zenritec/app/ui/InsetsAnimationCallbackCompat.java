/*
 * Delivers window-insets animation phases (prepare, start, progress and end) through a view tree
 * to per-view callback state stored in a view tag. Each dispatch walks ViewGroup children
 * depth-first. A view whose state has dispatchMode 0 stops start, progress and end from descending
 * into its subtree. Prepare still descends below such a view to record lastInsets, but no longer
 * calls onPrepare there. Views without state are passed through, so their children are still
 * visited. Shared interpolators are built once in the static initializer.
 */
package com.zenritec.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.vibox.play.R;

import java.util.List;

public final class InsetsAnimationCallbackCompat extends InsetsAnimationBase {
  public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR;
  public static final DecelerateInterpolator DECELERATE_INTERPOLATOR;
  public static final NoOpListener NO_OP_LISTENER;
  public static final PathInterpolator OVERSHOOT_INTERPOLATOR;

  static {
    // This is a cubic Bezier with control points (0, 1.1) and (0, 1). A control y above 1 lets the
    // curve rise past the end value before settling at 1.
    PathInterpolator pathInterpolator = new PathInterpolator(0f, 1.1f, 0f, 1f);
    OVERSHOOT_INTERPOLATOR = pathInterpolator;
    NoOpListener noOpListener = new NoOpListener(0);
    NO_OP_LISTENER = noOpListener;
    // A factor of 1.5 makes the easing stronger than the default factor of 1.
    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.5f);
    DECELERATE_INTERPOLATOR = decelerateInterpolator;
    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(1.5f);
    ACCELERATE_INTERPOLATOR = accelerateInterpolator;
  }

  /**
   * All three values are handed to InsetsAnimationBase unchanged.
   */
  public InsetsAnimationCallbackCompat(int i, Interpolator interpolator, long j) {
    super(i, interpolator, j);
  }

  public static void dispatchEnd(View view, InsetsAnimationCallback insetsAnimationCallback) {
    InsetsAnimationState callback = getCallback(view);
    if (callback != null) {
      callback.onEnd(insetsAnimationCallback);
      // dispatchMode 0 stops here, so none of this view's descendants get onEnd.
      if (callback.dispatchMode == 0) {
        return;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        dispatchEnd(viewGroup.getChildAt(i), insetsAnimationCallback);
      }
    }
  }

  public static void dispatchPrepare(
      View view, InsetsAnimationCallback insetsAnimationCallback, InsetsCompat insetsCompat, boolean stopDispatch) {
    InsetsAnimationState callback = getCallback(view);
    if (callback != null) {
      // lastInsets is recorded on every view that has state, even below a view that stopped
      // dispatch, so the whole subtree sees the same insets.
      callback.lastInsets = insetsCompat;
      if (!stopDispatch) {
        callback.onPrepare(insetsAnimationCallback);
        // The updated flag is a local, so it affects only this view's descendants. Siblings still
        // use the value their parent passed.
        stopDispatch = callback.dispatchMode == 0;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        dispatchPrepare(viewGroup.getChildAt(i), insetsAnimationCallback, insetsCompat, stopDispatch);
      }
    }
  }

  public static void dispatchProgress(
      View view, InsetsCompat insetsCompat, List list) {
    InsetsAnimationState callback = getCallback(view);
    if (callback != null) {
      // The insets returned by this view's onProgress replace the ones given to its children, so
      // each level sees the value as transformed by its ancestors.
      insetsCompat = callback.onProgress(insetsCompat, list);
      if (callback.dispatchMode == 0) {
        return;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        dispatchProgress(viewGroup.getChildAt(i), insetsCompat, list);
      }
    }
  }

  public static void dispatchStart(
      View view, InsetsAnimationCallback insetsAnimationCallback, InsetsBounds bounds) {
    InsetsAnimationState callback = getCallback(view);
    if (callback != null) {
      // bounds are passed unchanged to every view reached, unlike progress, whose insets can
      // change per level.
      callback.onStart(insetsAnimationCallback, bounds);
      if (callback.dispatchMode == 0) {
        return;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        dispatchStart(viewGroup.getChildAt(i), insetsAnimationCallback, bounds);
      }
    }
  }

  public static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
    // Views with their own apply-insets listener get the insets unchanged.
    if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
      return insets;
    }
    return view.onApplyWindowInsets(insets);
  }

  public static InsetsAnimationState getCallback(View view) {
    // A missing tag or a tag of another type gives null, so the view gets no callback but its
    // children are still visited.
    Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
    if (tag instanceof InsetsAnimationTag) {
      return ((InsetsAnimationTag) tag).callback;
    }
    return null;
  }
}
