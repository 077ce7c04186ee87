/*
 * Bundles two smooth-scroll behaviours in one class, chosen by kind, with target cast to the type
 * that kind expects. Kind 0 treats target as a CarouselLayoutManager: it computes the distance
 * along one axis to bring a view into place and asks the manager for the scroll direction. Kind 1
 * treats target as a SnapHelperHolder: it scrolls faster, caps the scrolling time and, once the
 * target view is found, snaps to it with a decelerating motion. Any other kind, and any method
 * that a kind does not override, falls back to SnapSmoothScroller. A target of the wrong type for
 * its kind fails with a ClassCastException at the cast.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends SnapSmoothScroller {
    public final int kind;
    public final Object target;

    public CarouselSmoothScroller(Object target, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int i) {
        switch (this.kind) {
            case 0:
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.target;
                // The horizontal distance applies only when g1() is true and the vertical one only
                // when it is false, so at most one axis gets a nonzero distance.
                if (layoutManager.u == null || !layoutManager.g1()) {
                    return 0;
                }
                int position = androidx.recyclerview.widget.g.M(view);
                float offset = layoutManager.d1(position, layoutManager.c1(position));
                // The distance is p minus the offset that d1 and c1 give for the view's adapter
                // position, cut down to an int.
                return (int) (layoutManager.p - offset);
            default:
                return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int i) {
        switch (this.kind) {
            case 0:
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.target;
                if (layoutManager.u == null || layoutManager.g1()) {
                    return 0;
                }
                int position = androidx.recyclerview.widget.g.M(view);
                float offset = layoutManager.d1(position, layoutManager.c1(position));
                return (int) (layoutManager.p - offset);
            default:
                return super.calculateDyToMakeVisible(view, i);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.kind) {
            case 1:
                // The time per pixel shrinks as density grows; at 480 dpi it is 100 / 480, about
                // 0.208.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public int calculateTimeForScrolling(int i) {
        switch (this.kind) {
            case 1:
                // Caps the scrolling time at 100 however far the scroll goes.
                return Math.min(100, super.calculateTimeForScrolling(i));
            default:
                return super.calculateTimeForScrolling(i);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int i) {
        switch (this.kind) {
            case 0:
                return ((CarouselLayoutManager) this.target).a(i);
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }

    @Override
    public void onTargetFound(View view, ScrollAction scrollAction) {
        switch (this.kind) {
            case 1:
                SnapHelperHolder snapHelperHolder = (SnapHelperHolder) this.target;
                int[] distances = snapHelperHolder.calculateDistanceToSnap(snapHelperHolder.recyclerView.getLayoutManager(), view);
                int dx = distances[0];
                int dy = distances[1];
                // The duration comes from the longer axis, divided by 0.3356 and rounded up; a
                // time of 50 gives ceil(148.99) = 149, and the cap of 100 bounds it at 298.
                int ceil = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356d);
                // A duration of zero leaves the scroll action untouched, so no snap motion is
                // applied.
                if (ceil > 0) {
                    scrollAction.dx = dx;
                    scrollAction.dy = dy;
                    scrollAction.duration = ceil;
                    scrollAction.interpolator = this.decelerateInterpolator;
                    scrollAction.changed = true;
                    return;
                }
                return;
            default:
                super.onTargetFound(view, scrollAction);
                return;
        }
    }
}
