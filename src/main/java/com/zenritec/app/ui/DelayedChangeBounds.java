/*
 * Extends the platform ChangeBounds transition so that each animator it creates starts after a
 * delay. The delay is looked up in three maps that callers fill before the transition runs.
 */
package com.zenritec.app.ui;

import android.animation.Animator;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public final class DelayedChangeBounds extends ChangeBounds {
    public final HashMap<View, Integer> viewDelays = new HashMap<>();
    public final SparseIntArray idDelays = new SparseIntArray();
    public final HashMap<String, Integer> classDelays = new HashMap<>();

    // Start delay is looked up per view, then per view id, then per view class name.
    @Override
    public final Animator createAnimator(
        ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues
    ) {
        Animator animator = super.createAnimator(sceneRoot, startValues, endValues);
        // Without an animator or an end view there is nothing to delay, so the result of the
        // superclass passes through unchanged.
        if (animator == null || endValues == null || endValues.view == null) {
            return animator;
        }

        View view = endValues.view;
        int delay = 0;
        Integer viewDelay = viewDelays.get(view);
        if (viewDelay != null) {
            delay = viewDelay;
        } else {
            int id = view.getId();
            // -1 marks a missing id entry, so an id explicitly mapped to -1 also falls through to
            // the class-name lookup.
            int idDelay = idDelays.get(id, -1);
            if (idDelay == -1) {
                String className = view.getClass().getName();
                Integer classDelay = classDelays.get(className);
                // With no match at any level, the animator starts without delay.
                idDelay = classDelay != null ? classDelay : 0;
            }
            delay = idDelay;
        }
        animator.setStartDelay(delay);
        return animator;
    }
}
