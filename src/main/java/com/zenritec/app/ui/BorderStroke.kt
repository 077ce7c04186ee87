/*
 * Value type pairing a stroke width with a brush; equality, hashing and the text form all use
 * exactly these two fields.
 */
package com.zenritec.app.ui

class BorderStroke(val width: Dimension, val brush: Brush2) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BorderStroke) {
            return false
        }
        val borderStroke = other
        return width == borderStroke.width && brush == borderStroke.brush
    }

    override fun hashCode(): Int {
        // Combines as width hash times 31 plus brush hash.
        return brush.hashCode() + width.hashCode() * 31
    }

    override fun toString(): String {
        return "BorderStroke(width=" + width + ", brush=" + this.brush + ")"
    }
}
