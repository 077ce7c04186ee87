/*
 * Stores int-to-int entries in open-addressed arrays. keys and valuesArray share slot indexes, and
 * metadata packs one control byte per slot, eight to a Long. A byte below 128 marks an occupied
 * slot, and its low seven bits hold part of the key's hash. findIndex matches that hash part eight
 * slots at a time before it compares keys. equals calls the other map's findIndex, while equals,
 * hashCode and toString all walk the metadata words group by group.
 */
package com.zenritec.app.ui

sealed class IntIntHashMap {

    @JvmField
    var size = 0

    @JvmField
    var metadata = EmptyControlWords.EMPTY

    @JvmField
    var keys = EmptyIntArray.EMPTY

    @JvmField
    var valuesArray = keys

    @JvmField
    var mask = 0

    fun findIndex(key: Int): Int {
        // The key is multiplied and folded. The low seven bits become hash2, which is compared
        // against control bytes, and the bits above them pick the starting slot within mask.
        var hash = key * -862048943
        hash = hash xor (hash shl 16)

        val hash2 = hash and 0x7f
        val mask = this.mask
        var index = (hash ushr 7) and mask
        var probeOffset = 0

        while (true) {
            // Reads the eight control bytes starting at index, even when they straddle two Longs.
            // When offset is 0, the last term masks out the second Long, because a shift by 64 on
            // the JVM shifts by 0 and would otherwise OR the whole next word in.
            val word = metadata[index shr 3].let {
                val offset = (index and 7) shl 3
                (it ushr offset) or ((metadata[(index shr 3) + 1] shl (64 - offset)) and (-offset.toLong() shr 63))
            }
            // Sets the high bit of each byte lane whose control byte appears to equal hash2. A set
            // bit is only a candidate; the key comparison below confirms it.
            var matches = (hash2 * 72340172838076673L xor word).let { it.inv() and (it - 72340172838076673L) and -9187201950435737472L }

            while (matches != 0L) {
                val trailingZeros = matches.countTrailingZeroBits()
                // The number of trailing zeros divided by 8 gives the lane. For example, 19
                // trailing zeros gives lane 2, so the slot is index+2, wrapped by mask.
                val slot = (index + (trailingZeros ushr 3)) and mask

                if (keys[slot] == key) {
                    return slot
                }
                matches = matches and (matches - 1L)
            }
            // A group holding any byte with its top bit set and the next bit clear ends the probe
            // with -1. Otherwise the search jumps to another group.
            if ((word and (word.inv() shl 6) and -9187201950435737472L) != 0L) {
                return -1
            }
            // The jump grows by 8 each round, so successive groups lie 8, then 16, then 24 slots
            // further on, wrapped by mask.
            probeOffset += 8
            index = (index + probeOffset) and mask
        }
    }

    fun getOrDefault(key: Int, defaultValue: Int): Int {
        val index = findIndex(key)
        return if (index >= 0) valuesArray[index] else defaultValue
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntIntHashMap) return false
        if (other.size != size) return false

        val keys = keys
        val valuesArray = valuesArray
        val meta = metadata
        // The loops visit metadata words 0 through size-2, so the last Long is never walked as a
        // group of its own.
        val validGroupCount = meta.size - 2
        var i = 0

        if (validGroupCount >= 0) {
            while (true) {
                var word = meta[i]
                // Skips a word whose bytes all have the top bit set and the lowest bit clear,
                // since none of them is below 128.
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    // limit is 8 for every word before the last one visited and 7 for that last
                    // one. For example, with 3 metadata Longs, word 0 yields 8 slots and word 1
                    // yields 7.
                    val limit = 8 - ((i - validGroupCount).inv() ushr 31)
                    for (j in 0 until limit) {
                        // A low byte under 128 marks an occupied slot. Shifting word right by 8
                        // brings the next slot's byte down.
                        if ((word and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val otherIndex = other.findIndex(keys[index])
                            // Each occupied entry must exist in other with the same value. With
                            // the sizes already equal, this shows both maps hold the same pairs.
                            if (otherIndex < 0 || valuesArray[index] != other.valuesArray[otherIndex]) {
                                return false
                            }
                        }
                        word = word shr 8
                    }
                    if (limit != 8) break
                }
                if (i == validGroupCount) break
                i++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val keys = keys
        val valuesArray = valuesArray
        val meta = metadata
        val validGroupCount = meta.size - 2
        var result = 0

        if (validGroupCount >= 0) {
            var hash = 0
            var groupIndex = 0
            while (true) {
                var word = meta[groupIndex]
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    val limit = 8 - ((groupIndex - validGroupCount).inv() ushr 31)
                    for (j in 0 until limit) {
                        if ((word and 0xffL) < 128L) {
                            val index = (groupIndex shl 3) + j
                            // Summing key xor value for each entry makes the hash independent of
                            // slot layout, so maps with the same pairs hash alike.
                            hash += keys[index] xor valuesArray[index]
                        }
                        word = word shr 8
                    }
                    if (limit != 8) break
                }
                if (groupIndex == validGroupCount) break
                groupIndex++
            }
            result = hash
        }
        return result
    }

    override fun toString(): String {
        if (size == 0) return "{}"

        val sb = StringBuilder("{")
        val keys = keys
        val valuesArray = valuesArray
        val meta = metadata
        val validGroupCount = meta.size - 2
        var count = 0
        var i = 0

        if (validGroupCount >= 0) {
            while (true) {
                var word = meta[i]
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    val limit = 8 - ((i - validGroupCount).inv() ushr 31)
                    for (j in 0 until limit) {
                        if ((word and 0xffL) < 128L) {
                            val slot = (i shl 3) + j
                            sb.append(keys[slot]).append("=").append(valuesArray[slot])
                            count++
                            if (count < size) {
                                sb.append(", ")
                            }
                        }
                        word = word shr 8
                    }
                    if (limit != 8) break
                }
                if (i == validGroupCount) break
                i++
            }
        }
        return sb.append('}').toString()
    }
}
