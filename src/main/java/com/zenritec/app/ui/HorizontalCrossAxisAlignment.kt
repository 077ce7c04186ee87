/*
 * Adapts a horizontal alignment to the cross axis aligner contract; equality and hashing depend
 * only on the wrapped alignment, so two wrappers of equal alignments are interchangeable.
 */
package com.zenritec.app.ui

// Cross axis alignment that delegates to a horizontal alignment.
class HorizontalCrossAxisAlignment(alignment: BiasHorizontalAlignment) : CrossAxisAligner(null) {
    val alignment: AlignmentSpec.Horizontal = alignment

    override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
        // The argument order is swapped: the aligner receives (size, space), but the horizontal
        // alignment expects (space, size).
        return alignment.align(space, size, layoutDirection)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalCrossAxisAlignment) return false
        return alignment == other.alignment
    }

    override fun hashCode(): Int = alignment.hashCode()

    override fun toString(): String = "HorizontalCrossAxisAlignment(horizontal=$alignment)"
}
