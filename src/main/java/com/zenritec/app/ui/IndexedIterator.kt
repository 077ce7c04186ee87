/*
 * Walks a collection by position: type 0 yields the keys and type 1 the values of a
 * KeyValueCollection, and type 2 the elements of an ObjectCollection. The element count is
 * captured at construction, and only remove() adjusts it afterwards.
 */
package com.zenritec.app.ui

class IndexedIterator(private var size: Int) : MutableIterator<Any?> {
    private var index = 0
    private var type: Int = 0
    private var lastTarget: Any? = null
    private var canRemove = false

    constructor(map: ObjectCollection) : this(map.size) {
        type = 2
        lastTarget = map
    }

    constructor(target: KeyValueCollection, type: Int) : this(target.size) {
        this.type = type
        lastTarget = target
    }

    override fun hasNext(): Boolean = index < size

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val currentIndex = index
        val value = when (type) {
            0 -> (lastTarget as KeyValueCollection).keyAt(currentIndex)
            1 -> (lastTarget as KeyValueCollection).valueAt(currentIndex)
            else -> {
                val map = lastTarget as ObjectCollection
                map.elements[currentIndex]
            }
        }
        index++
        canRemove = true
        return value
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException("Call next() before removing an element.")
        }
        // Steps back to the element just returned and shrinks size, so removing position 0 of 3
        // makes the next call read position 0 again with 2 left; clearing canRemove blocks a
        // second remove until next() runs.
        index--
        val currentIndex = index
        when (type) {
            0, 1 -> (lastTarget as KeyValueCollection).removeAt(currentIndex)
            else -> (lastTarget as ObjectCollection).removeAt(currentIndex)
        }
        size--
        canRemove = false
    }
}
