/*
 * Keeps path[0] at the root and path[height - 1] at the current leaf, and reads the element at
 * index and 31 of that leaf. next and previous move index first and then call alignPath, which
 * refills only the levels whose segment has wrapped to 0 or 31.
 */
package com.zenritec.app.ui

import java.util.NoSuchElementException

/**
 * Iterates the leaves of a trie whose nodes are arrays of up to 32 entries.
 */
class PersistentListIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    var height: Int,
) : TrieIteratorBase(
    index,
    size,
    1,
) {
    var path: Array<Any?> = arrayOfNulls(height)
    var atTrailingLeaf = false

    init {
        path[0] = root
        val correctedSize =
            if (index == size
            ) { 1 } else {
                0
            }
        // When index equals size, the path is built for the last element and atTrailingLeaf is
        // set. previous can then return that element without realigning.
        atTrailingLeaf = correctedSize != 0
        fillPath(index - correctedSize, 1)
    }

    fun currentValue(): Any? {
        return (path[height - 1] as Array<Any?>)[index and 31]
    }

    fun fillPath(index: Int, fromHeight: Int) {
        var shift = 5 * (height - fromHeight)
        for (level in fromHeight until height) {
            val buffer = path[level - 1] as Array<Any?>
            path[level] = buffer[TrieIndex.segment(index, shift)]
            shift -= 5
        }
    }

    fun alignPath(target: Int) {
        var offset = 0
        while (TrieIndex.segment(index, offset) == target) {
            offset += 5
        }
        if (offset > 0) {
            // Refilling starts at level height minus offset/5. With height 3, an offset of 5
            // reloads only the leaf and an offset of 10 also reloads its parent.
            fillPath(index, height - 1 - (offset / 5) + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()
        ) { throw NoSuchElementException() }
        val result = currentValue()

        if (++index == size) {
            atTrailingLeaf = true
            return result
        }

        alignPath(0)
        return result
    }

    override fun previous(): Any? {
        if (!hasPrevious()
        ) { throw NoSuchElementException() }
        index--
        if (atTrailingLeaf) {
            atTrailingLeaf = false
            return currentValue()
        }

        alignPath(31)
        return currentValue()
    }
}
