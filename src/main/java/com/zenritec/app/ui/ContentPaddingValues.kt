package com.zenritec.app.ui

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.LayoutDirection

/**
 * Start and end depend on layout direction because start is on the right in RTL layouts. Top and
 * bottom do not.
 */
@Stable
interface ContentPaddingValues {
    /** The padding to apply before the content on the layout start side. */
    fun getStart(layoutDirection: LayoutDirection): Float

    /** The padding to apply above the content. */
    val top: Float

    /** The padding to apply after the content on the layout end side. */
    fun getEnd(layoutDirection: LayoutDirection): Float

    /** The padding to apply below the content. */
    val bottom: Float
}
