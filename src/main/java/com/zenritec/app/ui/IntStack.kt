/*
 * Keeps ints in a growable array, with size as the next free slot. Besides single values, it
 * pushes runs of three or four. quickSort orders three-int runs in place by their first value,
 * then by their second.
 */
package com.zenritec.app.ui

class IntStack(capacity: Int = 10) {
    var data = IntArray(capacity)
    var size = 0

    /**
     * Returns the top value without removing it, or the given default when the stack is empty.
     */
    fun peek(default: Int): Int {
        val idx = size - 1
        return if (idx >= 0) data[idx] else default
    }

    fun pop(): Int {
        size--
        return data[size]
    }

    fun push(value: Int) {
        if (size >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size] = value
        size++
    }

    fun pushTriple(first: Int, second: Int, third: Int) {
        if (size + 3 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        // The first two slots hold first and second shifted by third, so (2, 5, 10) stores 12, 15,
        // 10.
        data[size] = first + third
        data[size + 1] = second + third
        data[size + 2] = third
        size += 3
    }

    fun pushQuad(first: Int, second: Int, third: Int, fourth: Int) {
        if (size + 4 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size] = first
        data[size + 1] = second
        data[size + 2] = third
        data[size + 3] = fourth
        size += 4
    }

    /**
     * Sorts the triples that start from left to right, stepping by three, using the triple at
     * right as the pivot. Smaller or equal triples are swapped to the front, the pivot lands just
     * after them, and each side recurses.
     */
    fun quickSort(left: Int, right: Int) {
        if (left < right) {
            var i = left - 3
            for (j in left until right step 3) {
                if (data[j] < data[right] || (data[j] == data[right] && data[j + 1] <= data[right + 1])) {
                    i += 3
                    swapTriples(i, j)
                }
            }
            swapTriples(i + 3, right)
            val pivot = i + 3
            quickSort(left, pivot - 3)
            quickSort(pivot + 3, right)
        }
    }

    // Helper to swap triplets of integers in the `data` array
    fun swapTriples(a: Int, b: Int) {
        var temp = data[a]
        data[a] = data[b]
        data[b] = temp
        temp = data[a + 1]
        data[a + 1] = data[b + 1]
        data[b + 1] = temp
        temp = data[a + 2]
        data[a + 2] = data[b + 2]
        data[b + 2] = temp
    }
}
