package com.zenritec.app.ui

import androidx.compose.ui.graphics.Color

/**
 * The colors used for text selection.
 *
 * @param selectionHandleColor The color of the text selection handles.
 * @param selectionBackgroundColor The background color of the selection.
 */
class TextSelectionColors(
    val selectionHandleColor: Color,
    val selectionBackgroundColor: Color
) {
    /**
     * Two instances are equal exactly when both colors are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSelectionColors) return false

        if (selectionHandleColor != other.selectionHandleColor) return false
        if (selectionBackgroundColor != other.selectionBackgroundColor) return false

        return true
    }

    /**
     * Combines both colors with the usual 31 multiplier, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = selectionHandleColor.hashCode()
        result = 31 * result + selectionBackgroundColor.hashCode()
        return result
    }

    /**
     * The text says "SelectionColors", not the class name.
     */
    override fun toString(): String {
        return "SelectionColors(selectionHandleColor=$selectionHandleColor" +
                ", selectionBackgroundColor=$selectionBackgroundColor)"
    }
}
