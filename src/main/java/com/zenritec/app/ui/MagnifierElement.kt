/*
 * Holds the settings of a magnifier modifier and creates or refreshes the ChannelPump node that
 * carries them. create builds a fresh node from every field. update copies the fields onto an
 * existing node, compares them with the node's previous values, view and density to decide whether
 * its magnifier must be invalidated, and then always calls updateNode. equals compares the three
 * lambdas by identity and the remaining fields by value, and hashCode combines the same fields
 * with factor 31.
 */
package com.zenritec.app.ui

@Marker7
class MagnifierElement(
    val sourceCenter: (Any) -> Any,
    val magnifierCenter: ((Any) -> Any)? = null,
    val onSizeChanged: ((Any) -> Unit)? = null,
    val zoom: Float = Float.NaN,
    val useTextDefault: Boolean = false,
    val size: DimensionSize = DimensionSize.Unspecified,
    val cornerRadius: Dimension = Dimension.Unspecified,
    val elevation: Dimension = Dimension.Unspecified,
    val clippingEnabled: Boolean = true,
    val platformMagnifierFactory: MagnifierFactory
) : ModifierNodeElement<ChannelPump>() {

    override fun create(): ChannelPump {
        return ChannelPump(
            sourceCenter,
            magnifierCenter,
            onSizeChanged,
            zoom,
            useTextDefault,
            size,
            cornerRadius,
            elevation,
            clippingEnabled,
            platformMagnifierFactory
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MagnifierElement) return false
        // Identity, not equals: the same lambda instance must be passed again for two elements to
        // match.
        if (sourceCenter !== other.sourceCenter) return false
        if (magnifierCenter !== other.magnifierCenter) return false
        if (zoom != other.zoom) return false
        if (useTextDefault != other.useTextDefault) return false
        if (size != other.size) return false
        if (cornerRadius != other.cornerRadius) return false
        if (elevation != other.elevation) return false
        if (clippingEnabled != other.clippingEnabled) return false
        if (onSizeChanged !== other.onSizeChanged) return false
        if (platformMagnifierFactory != other.platformMagnifierFactory) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sourceCenter.hashCode()
        result = 31 * result + (magnifierCenter?.hashCode() ?: 0)
        result = 31 * result + zoom.hashCode()
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
        result = 31 * result + if (useTextDefault) 1231 else 1237
        result = 31 * result + size.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + if (clippingEnabled) 1231 else 1237
        result = 31 * result + (onSizeChanged?.hashCode() ?: 0)
        result = 31 * result + platformMagnifierFactory.hashCode()
        return result
    }

    override fun update(node: ChannelPump) {
        // Old values are captured before being overwritten, since the checks further down compare
        // them with the new ones.
        val previousZoom = node.zoom
        val previousSize = node.size
        val previousElevation = node.elevation
        val previousCornerRadius = node.cornerRadius
        val previousClippingEnabled = node.clippingEnabled
        val previousPlatformMagnifierFactory = node.platformMagnifierFactory
        // View and density are not element fields; they are recorded so that a different view or
        // owner density also counts as a change.
        val previousView = node.view
        val previousDensity = node.density
        val previousUseTextDefault = node.useTextDefault

        node.sourceCenter = sourceCenter
        node.magnifierCenter = magnifierCenter
        node.onSizeChanged = onSizeChanged
        node.zoom = zoom
        node.useTextDefault = useTextDefault
        node.size = size
        node.cornerRadius = cornerRadius
        node.elevation = elevation
        node.clippingEnabled = clippingEnabled
        node.platformMagnifierFactory = platformMagnifierFactory

        val view = node.requireView()
        val density = NodeOwnerProvider.requireOwner(node).density

        // Changes are only examined once layoutCoordinates is set; before that nothing is
        // invalidated, though updateNode still runs.
        if (node.layoutCoordinates != null) {
            // Needed because NaN never equals NaN: with previous NaN and new NaN, zoomUnset is
            // true and the first branch is skipped instead of treating an unchanged unset zoom as
            // a change.
            val zoomUnset = zoom.isNaN() && previousZoom.isNaN()
            // A zoom change invalidates only when the factory cannot update zoom; if it can, a
            // zoom change alone invalidates nothing, since zoom is not part of the check below.
            if (!zoomUnset && zoom != previousZoom && !platformMagnifierFactory.canUpdateZoom()) {
                node.invalidateMagnifier()
            } else if (size != previousSize ||
                cornerRadius != previousCornerRadius ||
                elevation != previousElevation ||
                useTextDefault != previousUseTextDefault ||
                clippingEnabled != previousClippingEnabled ||
                platformMagnifierFactory != previousPlatformMagnifierFactory ||
                view != previousView ||
                density != previousDensity
            ) {
                // Any difference in these values, including a new view or density, invalidates the
                // magnifier.
                node.invalidateMagnifier()
            }
        }

        node.updateNode()
    }
}
