/*
 * Collects long values in a growable array and exposes a copy trimmed to the current size.
 */
package com.zenritec.app.ui

import java.util.Arrays

class LongArrayBuffer : ArraySerializerUtils() {

    lateinit var values: LongArray
    var size: Int = 0

    /**
     * Grows to the larger of the request and double the length: 4 slots needing 5 become 8. values
     * must be assigned first.
     */
    override fun ensureCapacity(requiredCapacity: Int) {
        if (values.size < requiredCapacity) {
            val newSize = requiredCapacity.coerceAtLeast(values.size * 2)
            values = values.copyOf(newSize)
        }
    }

    override fun build(): Any {
        return Arrays.copyOf(values, size)
    }

    override fun position(): Int {
        return size
    }
}
