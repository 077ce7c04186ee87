/*
 * Copies animator values into a smooth bottom bar. Mode 0 casts the animated value to Float,
 * stores it in animatedFloat and invalidates the bar so it redraws. Any other mode casts it to Int
 * and stores it in animatedInt without invalidating. The animator's values must have the matching
 * type, or the cast throws.
 */
package com.zenritec.app.ui

import android.animation.ValueAnimator
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar

class SmoothBarUpdateListener(val bar: SmoothBottomBar, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val defaultValue = SmoothBottomBar.DEFAULT_VALUE
                bar.animatedFloat = animator.animatedValue as Float
                bar.invalidate()
            }
            else -> {
                val defaultValue = SmoothBottomBar.DEFAULT_VALUE
                bar.animatedInt = animator.animatedValue as Int
            }
        }
    }
}
