/*
 * Carries min and max width and height limits plus an enforceIncoming flag. It creates a
 * ConstrainedSizeNode from them once and later copies the same values into an existing node
 * through update. equals and hashCode let callers tell when those values changed.
 */
package com.zenritec.app.ui

internal class ConstrainedSizeModifier(
    val minWidth: Float = Dimension.UNSPECIFIED,
    val minHeight: Float = Dimension.UNSPECIFIED,
    val maxWidth: Float = Dimension.UNSPECIFIED,
    val maxHeight: Float = Dimension.UNSPECIFIED,
    val enforceIncoming: Boolean,
    val inspectorInfo: Function1<*, *>
) : NodeElement() {

    override fun create(): ElementNode {
        return ConstrainedSizeNode(minWidth, minHeight, maxWidth, maxHeight, enforceIncoming)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConstrainedSizeModifier) {
            return false
        }
        // inspectorInfo is left out, so modifiers that differ only there compare equal.
        return Dimension.areEqual(minWidth, other.minWidth) &&
            Dimension.areEqual(minHeight, other.minHeight) &&
            Dimension.areEqual(maxWidth, other.maxWidth) &&
            Dimension.areEqual(maxHeight, other.maxHeight) &&
            enforceIncoming == other.enforceIncoming
    }

    override fun hashCode(): Int {
        // Nests HashUtils.mixFloat over the four dimensions with factor 31, starting from
        // minWidth's raw bits times 31. It then adds 1231 for true or 1237 for false, the values
        // java.lang.Boolean uses.
        return HashUtils.mixFloat(
            HashUtils.mixFloat(HashUtils.mixFloat(minWidth.toBits() * 31, minHeight, 31), maxWidth, 31),
            maxHeight,
            31
        ) + if (enforceIncoming) 1231 else 1237
    }

    override fun update(node: ElementNode) {
        // The node is changed in place and keeps its identity; a node of any other type throws
        // ClassCastException here.
        val sizeNode = node as ConstrainedSizeNode
        sizeNode.minWidth = minWidth
        sizeNode.minHeight = minHeight
        sizeNode.maxWidth = maxWidth
        sizeNode.maxHeight = maxHeight
        sizeNode.enforceIncoming = enforceIncoming
    }
}
