/*
 * Iterates either an IndexedItems forward through itemAt from index 0, or an ObjectList whose
 * index starts at its size and counts down.
 */
package com.zenritec.app.ui

class ReadOnlyIterator : Iterator<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val source: Any

    @JvmField
    var index: Int = 0

    constructor(source: IndexedItems) {
        kind = 1
        this.source = source
    }

    constructor(source: ObjectList) {
        kind = 0
        this.source = source
        index = source.size
    }

    override fun hasNext(): Boolean =
        when (kind) {
            0 -> index > 0
            else -> index < (source as IndexedItems).itemCount()
        }

    override fun next(): Any? =
        when (kind) {
            0 -> {
                // Walks the array from the front while counting the remaining items down
                val list: BaseObjectList = source as ObjectList
                // With size 3, index goes 3, 2, 1 and reads content[0], [1], [2]; at 0 hasNext
                // turns false.
                list.content[list.size - index--]
            }
            else -> (source as IndexedItems).itemAt(index++)
        }
}
