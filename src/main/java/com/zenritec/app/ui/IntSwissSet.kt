package com.zenritec.app.ui

// Open-addressing Int set that keeps its control bytes packed eight to a Long word.

sealed class IntSwissSet {
    // Control bytes, eight per word
    @JvmField
    var controlWords: LongArray = EmptyControlWords.EMPTY

    // Stored elements
    @JvmField
    var slots: IntArray = EmptyIntArray.EMPTY

    /**
     * equals compares size before anything else, so it must always match the number of stored
     * elements.
     */
    @JvmField
    var size: Int = 0

    // Capacity, used as the probe mask
    @JvmField
    var capacityMask: Int = 0

    /**
     * Checks if the given element exists in the set.
     */
    fun contains(key: Int): Boolean {
        // 1. Hashing and H1/H2 Extraction
        val hash = -862048943 * key
        val hashMixed = hash xor (hash shl 16)

        // h2 is the low 7 bits (0 to 127) and is compared against control bytes. h1, the remaining
        // bits, picks the start index.
        val h2 = hashMixed and 127
        val h1Shifted = hashMixed ushr 7
        var index = h1Shifted and this.capacityMask

        var step = 0

        // 2. Probing Loop
        while (true) {
            val meta = this.controlWords
            // Each word holds eight control bytes. Index 13 reads word 1 from bit 40, and its
            // upper bytes come from word 2.
            val wordIndex = index shr 3
            // Kotlin uses only the low 6 bits of a shift count, so shl 64 equals shl 0. Without
            // the mask, an offset of zero would OR in the whole next word.
            val bitOffset = (7 and index) shl 3

            // Fetch eight control bytes starting at index
            val byteWord = (
                    // Lower part of the long
                    (meta[wordIndex] ushr bitOffset)

                            or

                            // Upper part of the long, masked out when the offset is zero
                            ((meta[wordIndex + 1] shl (64 - bitOffset)) and
                                    (-bitOffset.toLong() shr 63))
                    )

            // Check for matches (SIMD-within-register style logic)
            val xorVal = h2.toLong() * 72340172838076673L
            val eqMask = (xorVal xor byteWord)
            val maybeMatches = (eqMask.inv() and eqMask - 72340172838076673L) and -9187201950435737472L

            var matches = maybeMatches

            matchLoop@ while (true) {
                if (matches != 0L) {
                    // Found potential match
                    val eqIndex = ((matches.countTrailingZeroBits() shr 3) + index) and this.capacityMask

                    // A byte match only means h2 agrees, so the stored key must still be compared.
                    if (this.slots[eqIndex] == key) {
                        return true // Value found
                    }

                    // Clear the lowest set bit
                    val nextBit = matches - 1
                    matches = matches and nextBit
                } else {
                    // 3. Check for an empty slot in this group
                    val isEmptyOrDeleted = (((byteWord.inv() shl 6) and byteWord) and -9187201950435737472L)

                    if (isEmptyOrDeleted != 0L) {
                        return false // Not found, hit empty slot
                    }

                    // Move to next sequence
                    step += 8
                    // The step grows by 8 each round, giving offsets of 8, 24, 48 and so on from
                    // the start, wrapped by capacityMask.
                    index += step
                    index = index and this.capacityMask
                    break@matchLoop
                }
            }
        }
    }

    /**
     * Checks equality between this set and another object.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntSwissSet) return false

        val otherSet = other as IntSwissSet

        // Fast size check
        if (otherSet.size != this.size) return false

        val slots = this.slots
        val meta = this.controlWords
        // The last control word is never scanned as a group, and the final scanned word stops one
        // byte early.
        val lastIndex = meta.size - 2

        // Equal sizes were already checked, so an empty table here means both sets are empty.
        if (lastIndex < 0) return true

        // With equal sizes, finding every own key in the other set means the sets are equal.
        for (i in 0..lastIndex) {
            val word = meta[i]

            // Skip words that hold no occupied slot
            if (((word.inv() shl 7) and word and -9187201950435737472L) == -9187201950435737472L) {
                continue
            }

            var currentWord = word
            // limit is 8 for every word before lastIndex and 7 on lastIndex, because only there is
            // (i - lastIndex).inv() negative.
            val limit = 8 - ((i - lastIndex).inv() ushr 31) // Check bounds logic

            for (j in 0 until limit) {
                // Check if byte is occupied
                if ((currentWord and 0xFFL) < 128L) {
                    // The slot index is the word index times 8 plus the byte. A byte below 128,
                    // with its high bit clear, marks a filled slot.
                    val key = slots[(i shl 3) + j]
                    if (!otherSet.contains(key)) {
                        return false
                    }
                }
                currentWord = currentWord shr 8
            }

            // The final scanned word ends the walk.
            if (limit != 8) return true
        }
        return true
    }

    /**
     * Generates hashcode by summing all elements currently in the set.
     */
    override fun hashCode(): Int {
        // A plain sum ignores order, so equal sets give equal codes; overflow wraps silently.
        var accumulator = 0
        val slots = this.slots
        val meta = this.controlWords
        val lastIndex = meta.size - 2

        if (lastIndex < 0) return accumulator

        for (i in 0..lastIndex) {
            val word = meta[i]
            if (((word.inv() shl 7) and word and -9187201950435737472L) == -9187201950435737472L) continue

            var currentWord = word
            val limit = 8 - (i - lastIndex).inv().ushr(31)

            for (j in 0 until limit) {
                if ((currentWord and 0xFFL) < 128L) {
                    val key = slots[(i shl 3) + j]
                    accumulator += key
                }
                currentWord = currentWord shr 8
            }
            if (limit != 8) return accumulator
        }
        return accumulator
    }

    /**
     * String representation of the set elements in [1, 2, 3] style.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("[")

        val slots = this.slots
        val meta = this.controlWords
        val lastIndex = meta.size - 2

        // Number of elements appended so far
        var count = 0

        // With no words, lastIndex is -1, the range is empty, and the result is "[]".
        loop@ for (i in 0..lastIndex) {
            val word = meta[i]
            if (((word.inv() shl 7) and word and -9187201950435737472L) == -9187201950435737472L) continue

            var currentWord = word
            val limit = 8 - (i - lastIndex).inv().ushr(31)

            for (j in 0 until limit) {
                if ((currentWord and 0xFFL) < 128L) {
                    val key = slots[(i shl 3) + j]

                    // Truncation marker, returned without the closing bracket
                    if (count == -1) {
                        sb.append("...")
                        return sb.toString()
                    }

                    // Append separator if this is not the first item found
                    if (count != 0) {
                        sb.append(", ")
                    }

                    sb.append(key)
                    count++
                }
                currentWord = currentWord shr 8
            }
            if (limit != 8) break@loop
        }

        sb.append("]")
        return sb.toString()
    }
}
