package com.zenritec.app.ui

/** Fill rule of a path: 0 is non-zero, [evenOddValue] is even-odd. */
@JvmInline
value class ParityFlag private constructor(private val value: Int) {

    companion object {
        internal val evenOddValue = 1
    }

    /**
     * Only 0 and evenOddValue have names; any other value prints "Unknown".
     */
    override fun toString(): String {
        return when (value) {
            0 -> "NonZero"
            evenOddValue -> "EvenOdd"
            else -> "Unknown"
        }
    }
}
