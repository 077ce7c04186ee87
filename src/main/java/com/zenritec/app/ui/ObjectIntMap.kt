/*
 * Base for an open-addressing map from object keys to int values. keys and values are parallel
 * arrays indexed by slot, and metadata packs one control byte per slot, eight per Long, with slot
 * i in byte (i and 7) of word (i shr 3). findIndex probes groups of eight control bytes for a key.
 * equals, hashCode and toString share one scan that walks metadata word by word and reads only
 * slots whose control byte is below 128. No method here writes the fields.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

abstract class ObjectIntMap<E>(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?) {
    @JvmField var metadata: LongArray = EmptyControlWords.EMPTY
    @JvmField var size: Int = 0
    @JvmField var keys: Array<Any?> = ConnectionHelper.EMPTY_ARRAY
    @JvmField var values: IntArray = EmptyIntArray.EMPTY
    @JvmField var mask: Int = 0

    /**
     * Returns the slot index holding element, or -1. The scrambled hash splits into h2, its low 7
     * bits compared with control bytes, and probe, the remaining bits, which picks the first
     * group. A null element hashes as 0 and matches a null key through ==.
     */
    fun findIndex(element: E): Int {
        var step = 0
        var hashCode = (element?.hashCode() ?: 0) * -862048943
        hashCode = hashCode xor (hashCode shl 16)
        val h2 = hashCode and 0x7f
        val mask = this.mask
        var probe = hashCode ushr 7
        while (true) {
            val start = probe and mask
            val metadata = this.metadata
            val word = start shr 3
            // Example: start 13 gives word 1 and shift 40, so low holds bytes 5 to 7 of word 1,
            // and the next word's low bytes fill the top. When shift is 0, a shl by 64 shifts by 0
            // on the JVM, so the (-shift shr 63) mask, then 0, drops that term.
            val shift = (start and 7) shl 3
            val low = metadata[word] ushr shift
            // Eight control bytes starting at the probe position
            val group = ((metadata[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val matches = (h2 * 72340172838076673L) xor group
            var candidates = matches.inv() and (matches - 72340172838076673L) and -9187201950435737472L
            while (candidates != 0L) {
                // A candidate's byte position in the group is its trailing-zero count divided by
                // 8; adding start and masking wraps it to a slot. The key comparison rejects
                // candidates whose full key differs.
                val index = ((candidates.countTrailingZeroBits() shr 3) + start) and mask
                if (keys[index] == element) {
                    return index
                }
                candidates = candidates and (candidates - 1L)
            }
            // An empty slot in the group ends the search
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                return -1
            }
            step += 8
            probe = start + step
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ObjectIntMap<*>) {
            return false
        }
        // The cast lets this map's keys be looked up in the other map whatever its key type.
        @Suppress("UNCHECKED_CAST")
        val otherMap = other as ObjectIntMap<Any?>
        if (otherMap.size != size) {
            return false
        }
        val keys = this.keys
        val values = this.values
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // Skip groups without any full slot
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    // count is 8 for every word before lastIndex and 7 at lastIndex, because (i -
                    // lastIndex).inv() ushr 31 is 1 only when i equals lastIndex; with 3 metadata
                    // words, 15 slots are scanned and the final word is never read.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((slot and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = values[index]
                            val otherIndex = otherMap.findIndex(key)
                            // Equal sizes plus every key of this map found in other with the same
                            // value make the maps equal.
                            if (otherIndex < 0 || value != otherMap.values[otherIndex]) {
                                return false
                            }
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        return true
                    }
                }
                if (i == lastIndex) {
                    return true
                }
                i++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val keys = this.keys
        val values = this.values
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var hash = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((slot and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            // Summing value xor key hash ignores slot order, so equal maps with
                            // different layouts hash the same.
                            hash += values[index] xor (key?.hashCode() ?: 0)
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        return hash
                    }
                }
                if (i == lastIndex) {
                    return hash
                }
                i++
            }
        }
        // Fewer than two metadata words yields 0.
        return 0
    }

    override fun toString(): String {
        if (size == 0) {
            return "{}"
        }
        val builder = StringBuilder("{")
        val keys = this.keys
        val values = this.values
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var written = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((slot and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            var key = keys[index]
                            val value = values[index]
                            // A map holding itself as a key prints (this) instead of recursing
                            // into its own toString.
                            if (key === this) {
                                key = "(this)"
                            }
                            builder.append(key)
                            builder.append("=")
                            builder.append(value)
                            written++
                            if (written < size) {
                                builder.append(", ")
                            }
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        return builder.append('}').toString()
    }
}
