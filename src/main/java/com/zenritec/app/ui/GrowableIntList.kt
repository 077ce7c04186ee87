package com.zenritec.app.ui

class GrowableIntList(capacity: Int = 16) : IntArrayWrapper(capacity) {

    /**
     * Shifts every element right by one and puts 0 at index 0, so it costs O(size).
     */
    fun addAtFront() {
        if (size < 0) throwIndexError("Index must be between 0 and size")
        ensureCapacity(size + 1)
        if (size != 0) {
            val elements = this.elements
            elements.copyInto(this.elements, 1, 0, size)
        }
        elements[0] = 0
        size += 1
    }

    fun add(value: Int) {
        ensureCapacity(size + 1)
        elements[size] = value
        size += 1
    }

    fun ensureCapacity(minCapacity: Int) {
        if (elements.size < minCapacity) {
            // Grows to 1.5 times the current length, e.g. 16 to 24, or to minCapacity when that is
            // larger, as with a capacity of 0.
            this.elements = elements.copyOf(Math.max(minCapacity, elements.size * 3 / 2))
        }
    }

    fun removeAt(index: Int) {
        if (index < 0 || index >= size) throwIndexError("Index must be between 0 and size")
        val removed = elements[index]
        // Removing the last element needs no shift. The slot past size keeps its old value.
        if (index != size - 1) {
            val elements = this.elements
            elements.copyInto(this.elements, index, index + 1, size)
        }
        size -= 1
    }

    fun setAt(index: Int, value: Int) {
        if (index < 0 || index >= size) throwIndexError("Index must be between 0 and size")
        val old = elements[index]
        elements[index] = value
    }
}
