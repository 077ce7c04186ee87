/*
 * A paint style that sets one fixed color on a Paint; two styles are equal, and hash the same,
 * exactly when their colors match.
 */
package com.zenritec.app.ui

import android.graphics.Paint

class SolidPaintStyle(
    val color: Int
) : PaintDrawer {

    /**
     * The position and neighbors are ignored; only the paint's color is changed.
     */
    override fun Paint.draw(left: Float, top: Float, neighbors: Neighbors) {
        color = this@SolidPaintStyle.color
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolidPaintStyle) return false

        return color == other.color
    }

    override fun hashCode(): Int {
        return color
    }

    override fun toString() = "Solid(color=$color)"
}
