package com.zenritec.app.util

object MathUtils {
    /** Moves [base] towards [target] by [factor] of the gap between [target] and [current]. */
    fun smooth(target: Float, current: Float, factor: Float, base: Float): Float =
        base + (target - current) * factor
}
