/*
 * Forwards the applyPath extension to the shaper captured once at initialization, passing the
 * receiver Path as an explicit first argument.
 */
package com.zenritec.app.ui

import android.graphics.Path

/**
 * Delegates path shaping to [DefaultPathShaper.DEFAULT].
 */
internal object PathBorderRenderer : PathShaper, ShapeStyle {
    private val strategy = DefaultPathShaper.DEFAULT

    override fun Path.applyPath(percent: Float, neighbors: Neighbors) {
        strategy.applyPath(this, percent, neighbors)
    }
}
