/*
 * Combines two BorderShape values into one whose min and max width and height are each the larger
 * of the two parts' bounds; the max bounds pass the layout direction through to both parts.
 * Equality is structural over the ordered pair, so swapping first and second gives an unequal
 * object unless both parts are equal.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.lr5

class UnionCalculator(
    val first: BorderShape,
    val second: BorderShape
) : BorderShape {
    override fun minWidth(density: DisplayDensity) = maxOf(first.minWidth(density), second.minWidth(density))
    override fun minHeight(density: DisplayDensity) = maxOf(first.minHeight(density), second.minHeight(density))

    override fun maxWidth(density: DisplayDensity, layoutDirection: lr5): Int =
        maxOf(first.maxWidth(density, layoutDirection), second.maxWidth(density, layoutDirection))

    override fun maxHeight(density: DisplayDensity, layoutDirection: lr5): Int =
        maxOf(first.maxHeight(density, layoutDirection), second.maxHeight(density, layoutDirection))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnionCalculator) return false
        return other.first == first && other.second == second
    }

    /**
     * With first hashing to 3 and second to 5, the result is 31 * 5 + 3 = 158, and swapping them
     * gives 98, in keeping with the order-sensitive equals; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * second.hashCode() + result
        return result
    }

    override fun toString() = "($first ∪ $second)"
}
