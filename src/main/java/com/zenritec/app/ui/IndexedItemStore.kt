/*
 * Stores items with the index of the most recently added one, and rebuilds every item's index from
 * that single number on read. The mutex makes addItem and indexedItems mutually exclusive, so a
 * read never sees lastIndex updated without the matching item. The rebuilt indices are only right
 * when items arrive with consecutive indices; an empty store with lastIndex -1 yields an empty
 * list.
 */
package com.zenritec.app.ui

import kotlin.collections.IndexedValue
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class IndexedItemStore {
    val items = ItemStore<Item>()
    var lastIndex = -1
    val mutex = Mutex()

    suspend fun indexedItems(): List<IndexedValue<Item>> {
        mutex.withLock {
            val currentItems = items.snapshot()
            // The newest stored item carries lastIndex, older ones count down from it
            val baseIndex = lastIndex - currentItems.size + 1
            // With lastIndex 9 and three stored items, baseIndex is 7 and the result carries
            // indices 7, 8 and 9.
            return currentItems.mapIndexed { index, item ->
                IndexedValue(baseIndex + index, item)
            }
        }
    }

    suspend fun addItem(indexedItem: IndexedValue<Item>) {
        mutex.withLock {
            lastIndex = indexedItem.index
            items.add(indexedItem.value)
        }
    }
}
