/*
 * Describes a blur with separate X and Y radii, an edge treatment and an optional inner effect,
 * and builds the platform RenderEffect through a helper. Equality and hashing use exactly those
 * four values.
 */
package com.zenritec.app.ui

import android.graphics.RenderEffect

class BlurEffect(
    val renderEffect: BaseRenderEffect?,
    val radiusX: Float,
    val radiusY: Float = radiusX,
    val edgeTreatment: Int = 0,
) : BaseRenderEffect() {

    override fun createRenderEffect(): RenderEffect =
        RenderEffectHelper.createBlurEffect(renderEffect, radiusX, radiusY, edgeTreatment)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlurEffect) return false

        return radiusX == other.radiusX &&
                radiusY == other.radiusY &&
                edgeTreatment == other.edgeTreatment &&
                renderEffect == other.renderEffect
    }

    override fun hashCode(): Int {
        // A null renderEffect hashes to 0, matching equals, which treats two null inner effects as
        // equal.
        var result = renderEffect.hashCode()
        result = 31 * result + radiusX.hashCode()
        result = 31 * result + radiusY.hashCode()
        result = 31 * result + edgeTreatment
        return result
    }

    override fun toString(): String {
        return "BlurEffect(renderEffect=$renderEffect, radiusX=$radiusX, radiusY=$radiusY, " +
                "edgeTreatment=${EdgeTreatment.nameOf(edgeTreatment)})"
    }
}
