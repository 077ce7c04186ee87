/*
 * Circular array buffer whose capacity is rounded up to a power of two, so indices wrap with a bit
 * mask. head and tail are slot indices, and size is their masked difference. grow doubles the
 * array and unrolls the contents to start at index 0. dropFirst clears slots back from tail, and
 * dropLast clears slots forward from head, each wrapping across the array end when needed.
 */
package com.zenritec.app.ui

class RingBuffer(capacity: Int = 8) {
    var elements: Array<Any?>
    var head = 0
    var tail = 0
    var mask = 0

    init {
        require(capacity >= 1) { "capacity must be >= 1" }
        require(capacity <= 1 shl 30) { "capacity must be <= 2^30" }
        // Find the next power of two >= capacity
        var c = capacity
        // Rounding example: capacity 5 gives c=4, then 4|2=6 and 6|1=7, so c becomes 8 and mask
        // becomes 7; a capacity of 8 is already a power of two and stays 8.
        if (!c.isPowerOfTwo()) {
            c--
            c = c or (c shr 1)
            c = c or (c shr 2)
            c = c or (c shr 4)
            c = c or (c shr 8)
            c = c or (c shr 16)
            c++
        }
        this.mask = c - 1
        this.elements = arrayOfNulls(c)
    }

    private fun Int.isPowerOfTwo(): Boolean = (this and (this - 1)) == 0

    fun grow() {
        val cap = elements.size
        // r is the number of slots from head to the array end. Those slots are copied first and
        // the slots before head follow, so the order from head is preserved.
        val r = cap - head
        val newCapacity = cap shl 1
        // Doubling the largest allowed capacity, 1 shl 30, overflows to a negative Int.
        if (newCapacity < 0) throw RuntimeException("Max array capacity exceeded")
        val newElements = kotlin.arrayOfNulls<Any?>(newCapacity)
        elements.copyInto(newElements, 0, head, cap)
        elements.copyInto(newElements, r, 0, head)
        elements = newElements
        head = 0
        // Setting tail to cap counts every old slot as live, which matches a buffer whose tail has
        // caught up with head.
        tail = cap
        mask = newCapacity - 1
    }

    // Clears the n slots ending at tail and moves tail back.
    fun dropFirst(n: Int) {
        if (n <= 0) return
        if (n > size()) throw ArrayIndexOutOfBoundsException()
        val etail = tail
        // If n fits before tail, only slots tail-n until tail are cleared; otherwise slots 0 until
        // tail are cleared and the rest wraps to the array end. Example: cap 8, tail 2, n 3 clears
        // slots 0 and 1, then slot 7, and leaves tail at 7.
        val ehead = if (n < etail) etail - n else 0
        for (i in ehead..<etail) {
            elements[i] = null
        }
        val dropped = etail - ehead
        val left = n - dropped
        tail = etail - dropped
        if (left > 0) {
            val cap = elements.size
            tail = cap
            val sizeN = cap - left
            for (i in sizeN..<cap) {
                elements[i] = null
            }
            tail = sizeN
        }
    }

    // Clears the n slots starting at head and moves head forward.
    fun dropLast(n: Int) {
        if (n <= 0) return
        if (n > size()) throw ArrayIndexOutOfBoundsException()
        var etail = elements.size
        var ehead = head
        // Clears from head toward the array end, or only n slots if fewer; the remainder wraps to
        // index 0. Example: cap 8, head 6, n 3 clears slots 6 and 7, then slot 0, and leaves head
        // at 1.
        if (n < etail - ehead) {
            etail = ehead + n
        }
        for (i in ehead..<etail) {
            elements[i] = null
        }
        val dropped = etail - ehead
        val left = n - dropped
        head = (ehead + dropped) and mask
        if (left > 0) {
            for (i in 0..<left) {
                elements[i] = null
            }
            head = left
        }
    }

    /**
     * Example: head 6, tail 2, mask 7 gives (2-6) and 7 = 4. When tail equals head, the result is
     * 0.
     */
    fun size(): Int = (tail - head) and mask
}
