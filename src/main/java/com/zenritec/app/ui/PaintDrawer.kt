package com.zenritec.app.ui

import android.graphics.Paint

/**
 * Functional interface; a lambda taking the paint, two floats and neighbors fits it.
 */
fun interface PaintDrawer {

    fun draw(paint: Paint, v: Float, h: Float, neighbors: Neighbors)
}
