/*
 * Modifier element that creates a ShadowElevationNode, or updates an existing one, with an
 * elevation and a clip flag. equals and hashCode cover exactly those two values, so two elements
 * with equal values compare equal.
 */
package com.zenritec.app.ui

@Marker7
class ShadowElevationElement(
    val elevation: Float,
    val clip: Boolean
) : NodeElement() {

    override fun create(): ModifierNode = ShadowElevationNode().apply {
        this.elevation = this@ShadowElevationElement.elevation
        this.clip = this@ShadowElevationElement.clip
    }

    /**
     * The node is cast without a check, so it must be a ShadowElevationNode.
     */
    override fun update(node: ModifierNode) {
        (node as ShadowElevationNode).apply {
            this.elevation = this@ShadowElevationElement.elevation
            this.clip = this@ShadowElevationElement.clip
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? ShadowElevationElement ?: return false
        return elevation == otherElement.elevation &&
                clip == otherElement.clip
    }

    /**
     * Equal elevation and clip give equal hashes, in keeping with equals.
     */
    override fun hashCode(): Int {
        var result = elevation.hashCode()
        result = 31 * result + clip.hashCode()
        return result
    }

}
