/*
 * Pre-draw listener with two roles, chosen by constructor: it either forwards each pre-draw to a
 * CoordinatorLayout, or resolves the laid-out size of a weakly held ViewTarget and hands it to
 * that target's pending size callbacks. In the second role, once both dimensions are usable, it
 * runs the callbacks, removes the target's listener from the view tree and clears the callbacks.
 * Both roles return true, so drawing always proceeds.
 */
package com.zenritec.app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTargetSizeListener implements ViewTreeObserver.OnPreDrawListener {
    // 0: forwards pre-draw to a CoordinatorLayout, 1: resolves the size of a weakly held ViewTarget
    public final int kind;
    public final Object target;

    public ViewTargetSizeListener(ViewTarget viewTarget) {
        this.kind = 1;
        // Held weakly so that registering on the view tree does not keep the target alive; once
        // the reference is cleared, onPreDraw does nothing.
        this.target = new WeakReference<>(viewTarget);
    }

    public ViewTargetSizeListener(CoordinatorLayout layout) {
        this.kind = 0;
        this.target = layout;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                ((CoordinatorLayout) this.target).q(0);
                return true;
            default:
                Log.isLoggable("ViewTarget", 2);
                ViewTarget viewTarget = (ViewTarget) ((WeakReference) this.target).get();
                if (viewTarget != null) {
                    ArrayList sizeCallbacks = viewTarget.sizeCallbacks;
                    View view = viewTarget.view;
                    if (!sizeCallbacks.isEmpty()) {
                        // Width comes from the current width, the layout-params width (0 if there
                        // are none) and the total horizontal padding, so left and right padding of
                        // 8 each give 16.
                        int pl0 = view.getPaddingLeft();
                        int horizontalPadding = view.getPaddingRight() + pl0;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int calculateDimension = viewTarget.calculateDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, horizontalPadding);
                        int pt = view.getPaddingTop();
                        int verticalPadding = view.getPaddingBottom() + pt;
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int calculateDimension2 = viewTarget.calculateDimension(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, verticalPadding);
                        // Each dimension must be positive or Integer.MIN_VALUE; otherwise the
                        // callbacks wait for a later pre-draw.
                        if ((calculateDimension > 0 || calculateDimension == Integer.MIN_VALUE) && (calculateDimension2 > 0 || calculateDimension2 == Integer.MIN_VALUE)) {
                            // Iterates over a copy, so callbacks that change sizeCallbacks do not
                            // disturb the loop.
                            Iterator it = new ArrayList(sizeCallbacks).iterator();
                            while (it.hasNext()) {
                                ((SizeCallback) it.next()).onSizeReady(calculateDimension, calculateDimension2);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // Removing a listener from a dead observer throws, which is why this
                            // check is needed.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(viewTarget.preDrawListener);
                            }
                            viewTarget.preDrawListener = null;
                            sizeCallbacks.clear();
                        }
                    }
                }
                return true;
        }
    }
}
