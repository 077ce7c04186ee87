/*
 * Stores ints unboxed in an array whose length is the capacity, while size counts the valid
 * leading slots. get, equals, hashCode and toString read only those first size slots.
 */
package com.zenritec.app.ui

/**
 * An unboxed list of ints backed by an array.
 */
abstract class IntArrayWrapper(initialCapacity: Int) {

    @JvmField
    var elements: IntArray = if (initialCapacity == 0) {
        EmptyIntArray.elements
    } else {
        IntArray(initialCapacity)
    }

    @JvmField
    var size: Int = 0 // Size of the data stored in this array.

    operator fun get(index: Int): Int {
        // The bound is size, not elements.size, so slots beyond size are never read here.
        if (index < 0 || index >= size) {
            ColorUtils.fail("Index must be between 0 and size")
        }
        return elements[index]
    }

    override fun equals(other: Any?): Boolean {
        if (other is IntArrayWrapper) {
            val that = other
            // Equal sizes and equal leading values are enough for equality; differing capacities
            // do not matter.
            if (that.size == this.size) {
                for (i in 0 until size) {
                    if (elements[i] != that.elements[i]) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var hashCode = 0
        for (i in 0 until size) {
            hashCode += elements[i] * 31
        }
        return hashCode
    }

    override fun toString(): String {
        val sb = StringBuilder().append("[")
        for (i in 0 until size) {
            if (i > 0) sb.append(", ")
            sb.append(elements[i])
        }
        sb.append("]")
        return sb.toString()
    }
}
