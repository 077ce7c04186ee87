/*
 * Adds a centred square with side scale times the fraction clamped to 0..1, so scale 100 and
 * fraction 0.5 span 25 to 75.
 */
package com.zenritec.app.ui

import android.graphics.Path

import kotlin.ranges.coerceIn

class InsetRectShape(val insetFraction: Float = 1.0f) : PathClipper {
    override fun Path.applyPath(scale: Float, neighbors: Neighbors) {
        val factor = insetFraction.coerceIn(0.0f, 1.0f)
        val delta = scale * factor
        val left = (scale - delta) / 2f
        val right = (scale + delta) / 2f
        addRect(left, left, right, right, Path.Direction.CW)
    }
}
