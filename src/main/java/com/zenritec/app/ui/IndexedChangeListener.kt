/*
 * Callback contract for index-based changes to a collection of items. It covers inserted, moved,
 * changed, shifted, updated and removed ranges, single removals, page updates, selection, focus,
 * attachment of an ItemHolder and clearing.
 */
package com.zenritec.app.ui

import kotlin.SubclassOptInRequired

/**
 * Classes that implement this interface must opt in to IndexedChangeApi, but code that only calls
 * its methods needs no opt-in.
 */
@SubclassOptInRequired(IndexedChangeApi::class)
public interface IndexedChangeListener {
    public fun onRangeInserted(start: Int, count: Int)

    public fun onRangeMoved(from: Int, to: Int)

    public fun onRangeChanged(start: Int, count: Int)

    public fun onItemAttached(item: ItemHolder, position: Int)

    public fun onRangeShifted(start: Int, count: Int, delta: Int)

    public fun onItemsInserted(start: Int, count: Int)

    public fun onItemRemoved(position: Int)

    public fun onItemsChanged(start: Int, count: Int)

    public fun onItemsRemoved(start: Int, count: Int)

    public fun onPageChanged(page: Int, start: Int, count: Int)

    public fun onPagesRemoved(start: Int, count: Int)

    public fun onIndexSelected(index: Int)

    public fun onIndexFocused(index: Int)

    public fun onCleared()

    public fun onRangeUpdated(start: Int, count: Int)
}
