/*
 * A MutableListIterator that reads and edits a shared MutableList in place. movedBack records
 * whether the last move was previous(), so that set and remove hit the element that move returned
 * under either index convention.
 */
package com.zenritec.app.ui

// Kind 0 keeps the index on the last returned element, other kinds on the next one.
class ListCursor<T>(
    index: Int,
    @JvmField val kind: Int,
    @JvmField val list: MutableList<T>,
) : MutableListIterator<T> {
    @JvmField
    var index: Int

    private var movedBack = false

    init {
        // Starting at 0, kind 0 sets index to -1, so next() returns list[0] and leaves index 0.
        // Kind 1 keeps 0, so next() returns list[0] and leaves index 1.
        this.index = if (this.kind == 1) index else index - 1
    }

    override fun add(element: T) {
        if (kind == 0) {
            // Kind 0 inserts after the element its index points at and moves onto the new one, so
            // the following next() returns what came after it.
            list.add(++index, element)
        } else {
            list.add(index, element)
            index += 1
        }
    }

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> index < list.size - 1
            else -> index < list.size
        }
    }

    override fun hasPrevious(): Boolean {
        return when (kind) {
            0 -> index >= 0
            else -> index > 0
        }
    }

    override fun next(): T {
        movedBack = false
        return when (kind) {
            0 -> list[++index]
            else -> list[index++]
        }
    }

    override fun nextIndex(): Int {
        return when (kind) {
            0 -> index + 1
            else -> index
        }
    }

    override fun previous(): T {
        movedBack = true
        return when (kind) {
            0 -> list[index--]
            else -> list[--index]
        }
    }

    override fun previousIndex(): Int {
        return when (kind) {
            0 -> index
            else -> index - 1
        }
    }

    override fun remove() {
        if (kind == 0) {
            // After previous(), kind 0's index sits one below the returned element. From index 2,
            // previous() returns list[2] and leaves 1, and remove then deletes position 2.
            list.removeAt(if (movedBack) index + 1 else index)
            if (!movedBack) index--
        } else {
            // After next(), kind 1 removes the element just before the cursor and moves the cursor onto its
            // position.
            list.removeAt(if (movedBack) index else --index)
        }
    }

    /**
     * Targets the same position remove would, chosen by the kind and by movedBack.
     */
    override fun set(element: T) {
        if (kind == 0) list[if (movedBack) index + 1 else index] = element
        else list[if (movedBack) index else index - 1] = element
    }
}
