/*
 * The read side of an open-addressing set of Long keys. Each slot has one control byte, packed
 * eight to a control word, alongside a parallel keys array. A byte below 128 marks an occupied
 * slot. contains probes eight control bytes at a time with word-wide bit tricks, and equals,
 * hashCode and toString scan the words for occupied slots. The public fields are only read here.
 */
package com.zenritec.app.ui

sealed class LongSetBase {
    @JvmField
    var keys: LongArray = EmptyControlWords.EMPTY

    @JvmField
    var size: Int = 0

    @JvmField
    var capacityMask: Int = 0

    @JvmField
    var control: LongArray = ArrayDefaults.EMPTY_ARRAY

    operator fun contains(
        element: Long,
    ): Boolean {
        // Long.hashCode() scrambled and spread into the high bits
        val scrambled = (element xor (element ushr 32)).toInt() * -862048943
        val hash = scrambled xor (scrambled shl 16)
        // The low 7 bits are matched against control bytes. hash ushr 7, masked by capacityMask,
        // picks the first slot to probe.
        val controlSymbol = hash and 0x7f
        val capacityMask = capacityMask
        var cursor = (hash ushr 7) and capacityMask
        var iteration = 0

        while (true) {
            val control = control
            val wordIndex = cursor shr 3
            // cursor 11 gives word 1, bit offset 24. The mask on the second word is zero when
            // bitOffset is 0, because a shift by 64 on the JVM leaves the value unchanged. The
            // read of control[wordIndex + 1] needs one control word past the last probed group.
            val bitOffset = (cursor and 7) shl 3
            // eight control bytes starting at cursor, taken from two words when unaligned
            val bits = (control[wordIndex] ushr bitOffset) or
                ((control[wordIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63))
            // The symbol is copied into all eight bytes, and the XOR turns every matching byte
            // into zero. The next line sets the high bit of those zero bytes. The rare extra hit
            // is caught by the exact key comparison.
            val matches = (controlSymbol.toLong() * 0x0101010101010101L) xor bits
            var mask = matches.inv() and (matches - 0x0101010101010101L) and -9187201950435737472L

            while (mask != 0L) {
                // Trailing zero bits divided by 8 give the byte within the group, and adding
                // cursor, wrapped by capacityMask, gives the slot.
                val slot = ((mask.countTrailingZeroBits() shr 3) + cursor) and capacityMask

                if (keys[slot] == element) {
                    return true
                }

                // Clears the lowest candidate bit to move on to the next matching byte.
                mask = mask and (mask - 1L)
            }

            // an empty slot in this group ends the probe
            if ((bits and (bits.inv() shl 6) and -9187201950435737472L) != 0L) {
                return false
            }

            // The probe step grows by 8 each round (8, 16, 24, ...), wrapping with capacityMask.
            iteration += 8
            cursor = (cursor + iteration) and capacityMask
        }
    }

    final override fun equals(
        other: Any?,
    ): Boolean {
        if (other === this) {
            return true
        }

        if (other !is LongSetBase) {
            return false
        }

        if (other.size != size) {
            return false
        }

        val keys = keys
        val control = control
        // Only words 0 through control.size - 2 are scanned, so with fewer than two words the loop
        // body never runs.
        val lastGroup = control.size - 2

        if (lastGroup >= 0) {
            for (index in 0..lastGroup) {
                var bits = control[index]
                // A word is skipped when every byte has its high bit set and bit 0 clear, since no
                // such byte marks an occupied slot.
                val highBits = (bits.inv() shl 7) and bits and -9187201950435737472L

                if (highBits != -9187201950435737472L) {
                    // This gives 8 for every word before lastGroup and 7 for lastGroup. With
                    // lastGroup 1, word 0 checks 8 slots, word 1 checks 7, and then the loop
                    // stops.
                    val occupiedCount = 8 - (index.minus(lastGroup).inv() ushr 31)
                    for (offset in 0 until occupiedCount) {
                        if ((bits and 0xffL) < 128L) {
                            val element = keys[(index shl 3) + offset]

                            // The sizes already match, so finding every key of this set in the
                            // other proves equality.
                            if (!other.contains(element)) {
                                return false
                            }
                        }

                        bits = bits shr 8
                    }

                    if (occupiedCount != 8) {
                        break
                    }
                }

                if (index == lastGroup) {
                    break
                }
            }
        }

        return true
    }

    final override fun hashCode(): Int {
        var result = 0
        val keys = keys
        val control = control
        val lastGroup = control.size - 2

        if (lastGroup >= 0) {
            for (index in 0..lastGroup) {
                var bits = control[index]
                val highBits = (bits.inv() shl 7) and bits and -9187201950435737472L

                if (highBits != -9187201950435737472L) {
                    val occupiedCount = 8 - (index.minus(lastGroup).inv() ushr 31)
                    for (offset in 0 until occupiedCount) {
                        if ((bits and 0xffL) < 128L) {
                            val element = keys[(index shl 3) + offset]
                            // Summing the Long hash codes makes the result independent of slot
                            // layout, so equal sets hash alike.
                            result += element.hashCode()
                        }

                        bits = bits shr 8
                    }

                    if (occupiedCount != 8) {
                        break
                    }
                }

                if (index == lastGroup) {
                    break
                }
            }
        }

        return result
    }

    final override fun toString(): String {
        return buildString(
            builderAction = {
                append('[')
                val keys = keys
                val control = control
                val lastGroup = control.size - 2
                var separator = 0

                if (lastGroup >= 0) {
                    for (index in 0..lastGroup) {
                        var bits = control[index]
                        val highBits = (bits.inv() shl 7) and bits and -9187201950435737472L

                        if (highBits != -9187201950435737472L) {
                            val occupiedCount = 8 - (index.minus(lastGroup).inv() ushr 31)
                            for (offset in 0 until occupiedCount) {
                                if ((bits and 0xffL) < 128L) {
                                    val element = keys[(index shl 3) + offset]

                                    if (separator == -1) {
                                        append("...")
                                        return this.toString()
                                    }

                                    // A separator goes before every element except the first.
                                    if (separator != 0) {
                                        append(", ")
                                    }

                                    append(element)
                                    separator++
                                }

                                bits = bits shr 8
                            }

                            if (occupiedCount != 8) {
                                break
                            }
                        }

                        if (index == lastGroup) {
                            break
                        }
                    }
                }

                append(']')
            },
        )
    }
}
