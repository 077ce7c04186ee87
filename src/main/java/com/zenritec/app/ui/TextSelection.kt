package com.zenritec.app.ui

/**
 * Describes a selection range.
 *
 * @param start The starting point of the selection
 * @param end The ending point of the selection
 * @param handlesCrossed `true` if the start and end handles have been crossed over one another
 */
data class TextSelection(
    val start: SelectionAnchor,
    val end: SelectionAnchor,
    val handlesCrossed: Boolean = false
) {
    /**
     * Printed under the name Selection, listing all three fields.
     */
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
}
