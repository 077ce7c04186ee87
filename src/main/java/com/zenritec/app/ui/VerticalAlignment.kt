/*
 * Adapts a vertical alignment to the cross-axis alignment type: align ignores layout direction and
 * delegates to the wrapped alignment, and two instances are equal when their wrapped alignments
 * are equal.
 */
package com.zenritec.app.ui

class VerticalAlignment(
    vertical: BiasVerticalAlignment
) : CrossAxisAlignment() {
    @JvmField
    val vertical: Alignment.Vertical = vertical

    /**
     * size and space arrive in that order but are handed to vertical.align as space, then size.
     */
    override fun align(
        size: Int,
        space: Int,
        layoutDirection: LayoutDirection
    ): Int = vertical.align(space, size)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VerticalAlignment) {
            return false
        }
        if (vertical != other.vertical) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = vertical.hashCode()

    override fun toString(): String = "VerticalCrossAxisAlignment(vertical=$vertical)"
}
