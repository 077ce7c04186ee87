/*
 * A path clipper for rounded corners: the data class stores a radius plus per-corner flags, all
 * true by default, and builds one RoundedPathShape from them, to which applyPath forwards.
 */
package com.zenritec.app.ui

import android.graphics.Path

public interface CornerShape : PathClipper {

    public data class RoundCorners(
        public val radius: Float,
        public val topLeft: Boolean = true,
        public val bottomLeft: Boolean = true,
        public val topRight: Boolean = true,
        public val bottomRight: Boolean = true
    ) : CornerShape {
        public val shape: RoundedPathShape =
            RoundedPathShape(this.radius, false, this.topLeft, this.bottomLeft, this.topRight, this.bottomRight)

        override fun Path.applyPath(f: Float, neighbors: Neighbors) {
            with(this@RoundCorners.shape) { this@applyPath.applyPath(f, neighbors) }
        }
    }
}
