/*
 * Wraps a Long flag as an inline value class; the companion names the flag values 1, 2 and 3.
 */
package com.zenritec.app.ui

@JvmInline
value class LayoutCacheOperation @PublishedApi internal constructor(
    @PublishedApi internal val flag: Long,
) {
    companion object {
        val FLAG_ONE: Long = 1L
        val FLAG_TWO: Long = 2L
        val FLAG_THREE: Long = 3L
    }
}
