/*
 * Fills a LazyListScope with one item per list entry, and each item is drawn by SelectableRowItem
 * with the shared selected state. mode picks variant 0 or 1 and the content-type tag that goes
 * with it.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

class LazyRowItemsFactory(
    private val items: List<Any?>,
    private val selectedState: State<Any?>,
    private val mode: Int // Selects which of the two row variants is built
) : Function1<Any?, Unit> {

    override fun invoke(lazyListScope: Any?) {
        // A receiver that is not a LazyListScope throws ClassCastException.
        val scope = lazyListScope as LazyListScope
        when (mode) {
            0 -> {
                val size = items.size
                // The null key makes items keyed by position, and ItemKey is passed as the content
                // type.
                scope.items(size, null, ItemKey(7, items)) { index ->
                    SelectableRowItem(items, selectedState, 0, index)
                }
            }
            else -> {
                val size = items.size
                scope.items(size, null, ItemKey(20, items)) { index ->
                    SelectableRowItem(items, selectedState, 1, index)
                }
            }
        }
    }
}
