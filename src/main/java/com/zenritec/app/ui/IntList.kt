package com.zenritec.app.ui

/**
 * Growable buffer of [Int]s backed by a flat array to avoid boxing.
 */
class IntList : ArraySerializerUtils<IntArray>() {
    lateinit var data: IntArray

    override var size: Int = 0

    /**
     * Grows to at least double the current size, e.g. size 10 asked for 11 becomes 20. data must
     * be set before the first call.
     */
    override fun ensureCapacity(capacity: Int) {
        if (data.size < capacity) {
            data = data.copyOf(capacity.coerceAtLeast(data.size * 2))
        }
    }

    override fun toArray(): IntArray {
        // Only the first size entries are copied, so spare capacity is left out.
        return data.copyOf(size)
    }
}
