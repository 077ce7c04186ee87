/*
 * Holds the six Compose colors a card uses in its normal, focused and pressed states. Equality,
 * hashing and the string form are all built from those six values, so two instances made from the
 * same colors compare equal and hash alike.
 */
package com.zenritec.app.ui

import androidx.compose.ui.graphics.Color

class CardColors(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color,
    val pressedContainerColor: Color,
    val pressedContentColor: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // CardColors.
        if (other == null || this::class != other::class) return false
        other as CardColors
        // Compares the fields in declaration order and returns false at the first mismatch.
        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (focusedContainerColor != other.focusedContainerColor) return false
        if (focusedContentColor != other.focusedContentColor) return false
        if (pressedContainerColor != other.pressedContainerColor) return false
        if (pressedContentColor != other.pressedContentColor) return false
        return true
    }

    /**
     * Folds all six colors in with multiplier 31, the same fields equals checks, so equal
     * instances always share a hash.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + focusedContainerColor.hashCode()
        result = 31 * result + focusedContentColor.hashCode()
        result = 31 * result + pressedContainerColor.hashCode()
        result = 31 * result + pressedContentColor.hashCode()
        return result
    }

    override fun toString(): String =
        "CardColors(containerColor=$containerColor, contentColor=$contentColor, " +
            "focusedContainerColor=$focusedContainerColor, focusedContentColor=$focusedContentColor, " +
            "pressedContainerColor=$pressedContainerColor, pressedContentColor=$pressedContentColor)"
}
