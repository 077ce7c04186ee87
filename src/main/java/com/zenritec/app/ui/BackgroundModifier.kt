/*
 * Describes a background made of color, brush, alpha and shape as a modifier element. create
 * builds a BackgroundNode from these values, and update copies them onto an existing node.
 * Equality and hashing cover the same four values and leave out inspectorInfo.
 */
package com.zenritec.app.ui

internal class BackgroundModifier(
    val color: Long = ColorDefaults.unset,
    val brush: Brush2? = null,
    val alpha: Float,
    val shape: TimerProvider,
    val inspectorInfo: Function1<*, *>,
) : ModifierNodeElement<BackgroundNode>() {
    override fun create(): BackgroundNode = BackgroundNode(color, brush, alpha, shape)

    override fun equals(other: Any?): Boolean {
        val node = other as? BackgroundModifier ?: return false
        return color == node.color && brush == node.brush && alpha == node.alpha && shape == node.shape
    }

    override fun hashCode(): Int {
        var result = color.hashCode() * 31
        result = HashCodes.mixFloat((result + (brush?.hashCode() ?: 0)) * 31, alpha, 31)
        return shape.hashCode() + result
    }

    override fun update(node: BackgroundNode) {
        node.color = color
        node.brush = brush
        node.alpha = alpha
        // Only a change of shape invalidates the layout node's outline, while draw is invalidated
        // on every update.
        if (node.shape != shape) {
            node.shape = shape
            NodeLookup.requireLayoutNode(node).invalidateOutline()
        }
        ComposeHelpers.invalidateDraw(node)
    }
}
