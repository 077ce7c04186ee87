package com.zenritec.app.ui

/**
 * Main-axis layout snapshot: item counts, the visible index range, viewport bounds, padding and
 * spacing, plus per-index offset, size, key and span.
 */
interface LazyLayoutInfo {
    val density: DisplayDensity

    val totalCount: Int
    val firstVisibleIndex: Int
    val lastVisibleIndex: Int
    val beforeContentPadding: Int
    val afterContentPadding: Int
    val viewportStart: Int
    val viewportEnd: Int
    val mainAxisSpacing: Int
    val isReversed: Boolean

    /**
     * Returns the item offset of the item with [index].
     */
    fun itemOffset(index: Int): Int

    /**
     * Returns the main size of the item with [index].
     */
    fun itemSize(index: Int): Int

    fun getKey(index: Int): Any

    fun getSpan(index: Int): Int

    fun measure(index: Int, content: Function2<Any?, Any?, Any?>): List<Any?>
}
