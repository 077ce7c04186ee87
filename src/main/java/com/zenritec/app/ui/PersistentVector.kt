/*
 * Immutable list of up to 32 elements stored in a single flat array. Every update copies into a
 * new array and returns a new instance, so existing instances never change. An update that would
 * exceed 32 elements hands off to `PersistentVectorNode`, with a full buffer plus a new 32-slot
 * tail, or to the builder. Index checks go through `SerializerLookup` before any array access.
 */
package com.zenritec.app.ui

public class PersistentVector<E>(@JvmField val buffer: Array<Any?>) : AbstractImmutableList<E>(), PersistentListMarker<E> {

    companion object {
        /**
         * Shared empty instance, also returned when a removal empties the list.
         */
        @JvmField
        val EMPTY: PersistentVector<Nothing> = PersistentVector(arrayOf<Any?>())
    }

    override val size: Int get() = buffer.size

    override operator fun get(index: Int): E {
        SerializerLookup.checkElementIndex(index, size)
        @Suppress("UNCHECKED_CAST")
        return buffer[index] as E
    }

    override fun indexOf(element: E): Int = buffer.indexOf(element)

    override fun lastIndexOf(element: E): Int = buffer.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<E> {
        SerializerLookup.checkPositionIndex(index, size)
        return PersistentVectorListIterator(index, size, buffer)
    }

    /**
     * Inserting at the end is a plain append. Below 32 elements the array grows by one, with the
     * suffix shifted right.
     */
    override fun add(index: Int, element: E): PersistentList<E> {
        SerializerLookup.checkPositionIndex(index, size)
        return when {
            index == size -> add(element)
            size < 32 -> {
                val newBuffer = arrayOfNulls<Any>(size + 1)
                buffer.copyInto(newBuffer, endIndex = index)
                buffer.copyInto(newBuffer, index + 1, index, size)
                newBuffer[index] = element
                PersistentVector(newBuffer)
            }
            else -> {
                // Buffer is full: the last element moves into a new tail.
                val newBuffer = this.buffer.copyOf()
                buffer.copyInto(newBuffer, index + 1, index, size - 1)
                newBuffer[index] = element
                val newTrie = arrayOfNulls<Any>(32)
                newTrie[0] = buffer[31]
                PersistentVectorNode(newBuffer, newTrie, size + 1, 0)
            }
        }
    }

    /**
     * The array is copied only at the first match. `newSize` starts at that index and kept
     * elements are compacted behind it. Example: removing b and d from [a, b, c, d] gives [a, c].
     * If nothing matches, `this` is returned without copying.
     */
    override fun removeAll(predicate: RemovalPredicate): PersistentList<E> {
        var newBuffer = this.buffer
        var newSize = size
        var shifted = false

        for (index in 0 until size) {
            val element = buffer[index]
            if (predicate.invoke(element) as Boolean) {
                if (!shifted) {
                    newBuffer = buffer.copyOf()
                    shifted = true
                    newSize = index
                }
            } else if (shifted) {
                newBuffer[newSize++] = element
            }
        }

        return when {
            newSize == size -> this
            newSize == 0 -> EMPTY
            else -> PersistentVector(newBuffer.copyOfRange(0, newSize))
        }
    }

    /**
     * `copyOf(newSize)` keeps the prefix and drops the last slot, then the suffix shifts left over
     * the removed index. Example: removing index 1 from [e0, e1, e2, e3] gives [e0, e2, e3].
     */
    override fun removeAt(index: Int): PersistentList<E> {
        SerializerLookup.checkElementIndex(index, size)
        return when (size) {
            1 -> EMPTY
            else -> {
                val newSize = size - 1
                val newBuffer = buffer.copyOf(newSize)
                buffer.copyInto(newBuffer, index, index + 1, size)
                PersistentVector(newBuffer)
            }
        }
    }

    override fun set(index: Int, element: E): PersistentList<E> {
        SerializerLookup.checkElementIndex(index, size)
        // Always copies, even when the new element equals the old one.
        val newBuffer = buffer.copyOf()
        newBuffer[index] = element
        return PersistentVector(newBuffer)
    }

    /**
     * Up to 32 elements total, the new elements are written straight after the existing ones.
     * Larger results are built through the builder.
     */
    override fun addAll(elements: Collection<E>): PersistentList<E> {
        val newSize = size + elements.size
        return when {
            newSize <= 32 -> {
                val newBuffer = buffer.copyOf(newSize)
                var j = size
                for (element in elements) {
                    newBuffer[j++] = element
                }
                PersistentVector(newBuffer)
            }
            else -> builder().apply { addAll(elements) }.build()
        }
    }

    override fun add(element: E): PersistentList<E> {
        val size = size
        val buffer = this.buffer
        // At 32 elements this buffer is passed on uncopied, and a fresh 32-slot tail holds the new
        // element.
        return if (size >= 32) {
            val elemBuffer = arrayOfNulls<Any>(32)
            elemBuffer[0] = element
            PersistentVectorNode(buffer, elemBuffer, this.size + 1, 0)
        } else {
            val newBuffer = buffer.copyOf(size + 1)
            newBuffer[this.size] = element
            PersistentVector(newBuffer)
        }
    }

    override fun builder(): PersistentVectorBuilder<E> {
        return PersistentVectorBuilder(this, null, buffer, 0)
    }
}
