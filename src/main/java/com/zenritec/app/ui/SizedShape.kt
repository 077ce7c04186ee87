/*
 * Holds a size, padding and shape. Equality and hashing cover all three values, and createFor
 * builds a ShapeNode from them without using density.
 */
package com.zenritec.app.ui

internal class SizedShape(
    private val size: Int = 300,
    private val padding: Int = 0,
    private val shape: Shape = DefaultSize,
) : SpecProvider {

    override fun hashCode(): Int {
        return (size * 31 + shape.hashCode()) * 31 + padding
    }

    override fun equals(other: Any?): Boolean = when (other) {
        !is SizedShape -> false
        else -> other.size == size && other.padding == padding && other.shape == shape
    }

    override fun createFor(density: Density2): NodeFactory {
        return ShapeNode(size, padding, shape)
    }
}
