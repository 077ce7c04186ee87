/*
 * Wraps a UByteArray whose logical size starts at the array's length. ensureCapacity grows
 * storage, and toUByteArray copies only the first size elements.
 */
package com.zenritec.app.ui

import kotlin.UByteArray
import kotlin.ranges.coerceAtLeast

internal class UByteArrayBuilder(bufferWithData: UByteArray) : ArraySerializerUtils<UByteArray>() {

    private var data = bufferWithData
    private var size = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun toUByteArray(): UByteArray =
        data.copyOf(size)

    override fun ensureCapacity(currentSize: Int) {
        if (data.size < currentSize) {
            // Growth at least doubles storage. Example: in init, an empty array grows to 10, a
            // 4-element array to 10, and a 7-element array to 14.
            data = data.copyOf(newSize = currentSize.coerceAtLeast(minimumValue = data.size * 2))
        }
    }

    override fun getSize(): Int = size

}
