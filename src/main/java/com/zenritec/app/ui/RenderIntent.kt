/*
 * Wraps an integer intent code. Equality and hashing use only that code, and toString names the
 * four known codes.
 */
package com.zenritec.app.ui

class RenderIntent private constructor(val value: Int) {

    override fun equals(obj: Any?): Boolean {
        return obj is RenderIntent && value == obj.value
    }

    override fun hashCode(): Int {
        return value
    }

    override fun toString(): String {
        // Any other code, such as 7, prints "Unknown".
        return when (value) {
            PERCEPTUAL -> "Perceptual"
            RELATIVE -> "Relative"
            SATURATION -> "Saturation"
            ABSOLUTE -> "Absolute"
            else -> "Unknown"
        }
    }

    companion object {
        val PERCEPTUAL = 0
        val RELATIVE = 1
        val SATURATION = 2
        val ABSOLUTE = 3
    }
}
