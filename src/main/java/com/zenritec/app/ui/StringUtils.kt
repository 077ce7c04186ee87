/*
 * Packs a text range into one Long, with the start in the high 32 bits and the end in the low 32.
 * Ordered bounds are derived on each read.
 */
package com.zenritec.app.ui

@JvmInline
value class TextRange2 internal constructor(val packedValue: Long) {
    companion object {
        val Zero = textRangeOf(0, 0)
    }

    val min get() = minOf((packedValue shr 32).toInt(), packedValue.toInt())
    val max get() = maxOf((packedValue shr 32).toInt(), packedValue.toInt())
    val isCollapsed get() = min == max
    /**
     * A range is reversed when its start exceeds its end. For example, start 5 and end 2 give min
     * 2, max 5 and length 3.
     */
    val isReversed get() = (packedValue shr 32).toInt() > packedValue.toInt()
    val length get() = max - min

    override fun toString(): String =
        StringBuilderUtils.appendAndBuild(
            StringBuilder("TextRange(").append((packedValue shr 32).toInt()).append(", "),
            packedValue.toInt(),
            ')'
        )
}
