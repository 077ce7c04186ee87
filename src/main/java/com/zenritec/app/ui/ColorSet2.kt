/*
 * Holds four colors as Long values with value equality. It can also build partial copies that keep
 * any color passed as the unspecified marker.
 */
package com.zenritec.app.ui

class ColorSet2 constructor(
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val borderColor: Long,
    @JvmField val disabledColor: Long
) {
    // 16L marks an unspecified color, which keeps the current value
    fun copy(
        containerColor: Long,
        contentColor: Long,
        borderColor: Long,
        disabledColor: Long
    ): ColorSet2 {
        // Example: copy(16L, x, 16L, 16L) returns a set where only contentColor is replaced by x,
        // and the other three keep this set's values.
        val colorSet = ColorSet2(
            if (containerColor != 16L) containerColor else this.containerColor,
            if (contentColor != 16L) contentColor else this.contentColor,
            if (borderColor != 16L) borderColor else this.borderColor,
            if (disabledColor != 16L) disabledColor else this.disabledColor
        )
        return colorSet
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ColorSet2) {
            val colorSet2 = other
            // All four colors must match, in the same slots, for two sets to be equal.
            return containerColor == colorSet2.containerColor &&
                    contentColor == colorSet2.contentColor &&
                    borderColor == colorSet2.borderColor &&
                    disabledColor == colorSet2.disabledColor
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the four colors in a fixed order with factor 31, so sets that are equal under
        // equals also hash equally.
        return ColorArgbFormatter.hashCombineULong(
            ColorArgbFormatter.hashCombineULong(
                containerColor.toULong().hashCode() * 31,
                contentColor,
                31
            ),
            borderColor,
            31
        ) + disabledColor.toULong().hashCode()
    }
}
