/*
 * Base for iterators over a caller-supplied array. reset sets the backing array, the count of
 * valid items and the current position. hasNext is true while index is below size. remove throws
 * for every kind, since the collection is read-only.
 */
package com.zenritec.app.ui

@Suppress("UNCHECKED_CAST")
abstract class ReadOnlyArrayIterator(private val kind: Int) : MutableIterator<Any?> {
    var size: Int = 0
    var index: Int = 0
    var items: Array<Any?>

    init {
        when (kind) {
            // Until reset is called, items is an EMPTY buffer chosen by kind. With size 0, hasNext
            // is false.
            1 -> items = AppData.EMPTY.buffer as Array<Any?>
            else -> items = ArrayNode.EMPTY.buffer as Array<Any?>
        }
    }

    fun reset(size: Int, index: Int, items: Array<Any?>) {
        this.items = items
        this.size = size
        this.index = index
    }

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> index < size
            else -> index < size
        }
    }

    override fun remove() {
        when (kind) {
            0 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

}
