/*
 * Holds a growable short buffer whose capacity grows to the requested value or to double the old
 * size, whichever is larger. build returns a copy cut to size.
 */
package com.zenritec.app.ui

class ShortArrayBuilder : ArraySerializerUtils() {
    lateinit var buffer: ShortArray
    var size = 0

    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity) {
            buffer = buffer.copyOf(maxOf(capacity, buffer.size * 2))
        }
    }

    override fun build(): Any =
        buffer.copyOf(size)

    override fun count(): Int = size
}
