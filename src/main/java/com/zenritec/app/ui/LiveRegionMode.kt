/*
 * Wraps an Int as an inline value type with two named modes, 0 for Polite and 1 for Assertive.
 * of() accepts any Int, and values other than 0 or 1 print as "Unknown".
 */
package com.zenritec.app.ui

/**
 * Announcement priority of a live region.
 */
@JvmInline
value class LiveRegionMode private constructor(internal val value: Int) {
    companion object {
        val Polite = of(0)

        val Assertive = of(1)

        /**
         * Creates a [LiveRegionMode] instance.
         */
        fun of(result: Int): LiveRegionMode {
            return LiveRegionMode(result)
        }
    }

    override fun toString(): String {
        return when (value) {
            0 -> "Polite"
            1 -> "Assertive"
            else -> "Unknown"
        }
    }
}
