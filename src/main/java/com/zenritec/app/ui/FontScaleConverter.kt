/*
 * Converts between sp and dp by passing the value and both tables to interpolate, swapping the
 * tables for the reverse direction; equality, hashing and toString go by array contents rather
 * than array identity.
 */
package com.zenritec.app.ui

class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : SpDpConverter {
    /**
     * Both tables must pair index by index and hold at least one point, otherwise construction
     * throws IllegalArgumentException.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertSpToDp(sp: Float): Float = interpolate(sp, fromSpValues, toDpValues)

    override fun convertDpToSp(dp: Float): Float = interpolate(dp, toDpValues, fromSpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int = (fromSpValues.contentHashCode() * 31) + toDpValues.contentHashCode()

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, "+
            "toDpValues=${toDpValues.contentToString()}}"

    companion object Companion
}
