/*
 * Answers line-level questions by reading the visible items of layoutInfo, where a line is an
 * item's row in vertical orientation and its column otherwise. Line indices passed to lineSize and
 * lineKey are relative to the first visible line, and absoluteLine turns them into absolute ones.
 * Both lateinit fields must be set before any call, or Kotlin throws
 * UninitializedPropertyAccessException. Density, line membership and the last line index are
 * available only when layoutInfo is a MeasuredItemLayout; otherwise those calls return null or -1.
 * Methods that read the first or last visible item throw NoSuchElementException when nothing is
 * visible, a case hasVisibleItems reports.
 */
package com.zenritec.app.ui

import kotlin.jvm.functions.Function2
import kotlin.math.abs

class LazyListItemProvider : ItemLineProvider {
    lateinit var layoutInfo: ItemLayoutInfo
    lateinit var prefetchScope: ItemPrefetcher
    override fun getDensity(): Density? {
        val layoutInfo = (this.layoutInfo as? MeasuredItemLayout) ?: return null
        return layoutInfo.density
    }

    override fun absoluteLine(layoutInfo: Int): Int {
        val firstItem = firstVisibleLine()
        return firstItem + layoutInfo
    }

    override fun firstVisibleLine(): Int {
        val firstItem = layoutInfo.visibleItems().first() as LazyItem
        return if (layoutInfo.orientation() == Orientation.Vertical) {
            firstItem.row()
        } else {
            firstItem.column()
        }
    }

    override fun lastVisibleLine(): Int {
        val lastItem = layoutInfo.visibleItems().last() as LazyItem
        return if (layoutInfo.orientation() == Orientation.Vertical) {
            lastItem.row()
        } else {
            lastItem.column()
        }
    }

    override fun visibleLineCount(): Int {
        return lastVisibleLine() - firstVisibleLine() + 1
    }

    override fun itemCount(): Int {
        return layoutInfo.totalItemsCount()
    }

    /**
     * Clamps startOffset plus the first item's start to at most zero and takes the magnitude. For
     * example, startOffset 0 and start -30 give 30, and any positive sum gives 0.
     */
    override fun firstLineOffset(): Int {
        val firstItem = layoutInfo.visibleItems().first() as LazyItem
        val start = SpacerKt.C(firstItem, layoutInfo.orientation())
        return abs((layoutInfo.startOffset() + start).coerceAtMost(0))
    }

    /**
     * The end is the last item's start plus its SpacerKt.H value, and the result is the magnitude
     * of endPadding plus end minus endOffset. For example, end 520, padding 0 and endOffset 500
     * give 20, and a negative difference also comes out positive.
     */
    override fun lastLineOffset(): Int {
        val lastItem = layoutInfo.visibleItems().last() as LazyItem
        val start = SpacerKt.C(lastItem, layoutInfo.orientation())
        val end = start + SpacerKt.H(lastItem, layoutInfo.orientation())
        return abs(layoutInfo.endPadding() + end - layoutInfo.endOffset())
    }

    override fun hasVisibleItems(): Boolean {
        return layoutInfo.visibleItems().isNotEmpty()
    }

    /**
     * Takes the first component of the line's first pair as its first item index and counts the
     * entries on from it, so the items are taken as consecutive. A first index of 6 with 3 entries
     * yields 8, and an empty line gives -1.
     */
    override fun lastIndexInLine(index: Int): Int {
        val layoutInfo = (this.layoutInfo as? MeasuredItemLayout) ?: return -1
        val keyToIndexMap = layoutInfo.lineItems.invoke(index) as List<*>
        if (keyToIndexMap.isEmpty()) return -1
        val firstItemIndex = ((keyToIndexMap.first() as Pair<*, *>).first as Number).toInt()
        val lastItemIndex = firstItemIndex + keyToIndexMap.size - 1
        return lastItemIndex
    }

    /**
     * packedSize holds two 32-bit halves: vertical orientation reads the low half and horizontal
     * the high half. For example, (1080 shl 32) or 1920 gives 1920 vertically and 1080
     * horizontally.
     */
    override fun viewportSize(): Int {
        val layoutInfo = this.layoutInfo
        return if (layoutInfo.orientation() == Orientation.Vertical) {
            layoutInfo.packedSize().toInt()
        } else {
            (layoutInfo.packedSize() shr 32).toInt()
        }
    }

    /**
     * Keeps the visible items that lie on the requested absolute line and returns the largest
     * SpacerKt.H value among them, or 0 when none lies on it.
     */
    override fun lineSize(index: Int): Int {
        val index = absoluteLine(index)
        val items = layoutInfo.visibleItems()
        val destination = ArrayList<Any?>(items.size)
        for (i in items.indices) {
            val item = items[i]
            val itemIndex = if (layoutInfo.orientation() == Orientation.Vertical) {
                (item as LazyItem).row()
            } else {
                (item as LazyItem).column()
            }
            if (itemIndex == index) {
                destination.add(item)
            }
        }
        var result = 0
        for (i in destination.indices) {
            result = kotlin.math.max(
                SpacerKt.H(destination[i] as LazyItem, layoutInfo.orientation()),
                result
            )
        }
        return result
    }

    override fun schedulePrefetch(index: Int, constraints: Function2<*, *, *>): List<*> {
        return prefetchScope.prefetch(index, LinePrefetchCallback(constraints, index, 2))
    }

    /**
     * Looks up the line of the last item (index itemCount - 1) through lineIndexOf. The empty
     * check returns -1 first, so lineIndexOf is never invoked with -1.
     */
    override fun lastLineIndex(): Int {
        val layoutInfo = (this.layoutInfo as? MeasuredItemLayout)
        if (layoutInfo == null || itemCount() == 0) return -1
        return (layoutInfo.lineIndexOf.invoke(itemCount() - 1) as Number).toInt()
    }

    /**
     * Uses the first visible item found on the requested line. A line with no visible item, or an
     * item whose key is null, falls back to ItemKeyDefaults.placeholder.
     */
    override fun lineKey(index: Int): Any? {
        val index = absoluteLine(index)
        val items = layoutInfo.visibleItems()
        val destination = ArrayList<Any?>()
        for (i in items.indices) {
            val item = items[i]
            val itemIndex = if (layoutInfo.orientation() == Orientation.Vertical) {
                (item as LazyItem).row()
            } else {
                (item as LazyItem).column()
            }
            if (itemIndex == index) {
                destination.add(item)
            }
        }
        val keyedItemInfo = destination.firstOrNull() as LazyItem?
        if (keyedItemInfo != null) {
            val key = keyedItemInfo.key
            if (key != null) return key
        }
        return ItemKeyDefaults.placeholder
    }
}
