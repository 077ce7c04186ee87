/*
 * Contract for drawing with a Paint at a point, given neighbors.
 */
package com.zenritec.app.ui

import android.graphics.Paint

interface PaintDrawer {

    fun Paint.draw(x: Float, y: Float, neighbors: Neighbors)
}
