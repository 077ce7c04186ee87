/*
 * Holds three TimerProvider values for the normal, focused and pressed states. Two instances are
 * equal only when all three pairs compare equal, and the hash combines the same three values in
 * order.
 */
package com.zenritec.app.ui

class CardShape(
    val shape: TimerProvider,
    val focusedShape: TimerProvider,
    val pressedShape: TimerProvider
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as CardShape
        if (shape != other.shape) return false
        if (focusedShape != other.focusedShape) return false
        if (pressedShape != other.pressedShape) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is built as 31 * previous + next, so the same values in a different order
        // usually hash differently.
        var result = shape.hashCode()
        result = 31 * result + focusedShape.hashCode()
        result = 31 * result + pressedShape.hashCode()
        return result
    }

    override fun toString(): String =
        "CardShape(shape=" + shape + ", focusedShape=" + focusedShape + ", pressedShape=" + pressedShape + ")"
}
