/*
 * Forwards path building to one InsetRectShape, and the companion exposes a single shared
 * instance.
 */
package com.zenritec.app.ui

import android.graphics.Path

class PathRendererDelegate : Layer7 {
    val delegate = InsetRectShape()

    override fun Path.applyPath(amount: Float, neighbors: PathNeighbors) {
        with(delegate) {
            this@applyPath.applyPath(amount, neighbors)
        }
    }

    companion object {
        @JvmField
        val Primary = PathRendererDelegate()
    }
}
