/*
 * Wraps an Int with three named constants, 0, 1 and 2; toString names those and reports any other
 * value as "Unknown".
 */
package com.zenritec.app.ui

@JvmInline
value class StrokeCap internal constructor(
    private val value: Int,
) {
    override fun toString(): String = when (this) {
        Butt -> "Butt"
        Round -> "Round"
        Square -> "Square"
        else -> "Unknown"
    }

    companion object {

        val Butt = StrokeCap(0)

        val Round = StrokeCap(1)

        val Square = StrokeCap(2)
    }
}
