/*
 * Holds four unsigned channel values with value equality. Its copy method uses 16 to mean that a
 * channel was not given.
 */
package com.zenritec.app.ui

internal class ColorSet3(val red: ULong, val green: ULong, val blue: ULong, val alpha: ULong) {
    /**
     * Passing 16 for a channel, or leaving it out, keeps this instance's value, so copy(red = 5u)
     * changes only red.
     */
    fun copy(red: ULong = 16u, green: ULong = 16u, blue: ULong = 16u, alpha: ULong = 16u): ColorSet3 =
        ColorSet3(if (red != 16u) red else this.red, if (green != 16u) green else this.green, if (blue != 16u) blue else this.blue, if (alpha != 16u) alpha else this.alpha)
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorSet3) return false
        if (red != other.red) return false
        if (green != other.green) return false
        if (blue != other.blue) return false
        if (alpha != other.alpha) return false
        return true
    }
    
    /**
     * Folds the four channel hashes with multiplier 31, so instances that equals accepts hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = red.hashCode()
        result = result * 31 + green.hashCode()
        result = result * 31 + blue.hashCode()
        result = result * 31 + alpha.hashCode()
        return result
    }
}
