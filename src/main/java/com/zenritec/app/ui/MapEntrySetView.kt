/*
 * Presents an immutable linked map as a set: a set of entries in mode 0 and a set of keys
 * otherwise, with the map's size in both cases.
 */
package com.zenritec.app.ui

import kotlin.collections.AbstractSet

class MapEntrySetView<E>(
    val map: ImmutableLinkedHashMap<*, *>,
    val mode: Int,
) : AbstractSet<E>(), ExtendedSet<E> {
    override fun iterator(): Iterator<E> {
        return when (mode) {
            0 -> MapEntryIterator<E>(map, 0)
            else -> MapEntryIterator<E>(map, 1)
        }
    }

    override val size: Int get() = map.size

    override fun contains(element: E): Boolean {
        return when (mode) {
            0 -> {
                if (element !is Map.Entry<*, *>) {
                    false
                } else {
                    val key = element.key
                    val value = map[key]
                    // A null lookup is ambiguous, so an entry with a null value matches only when
                    // the key is actually present in the map.
                    if (value != null) value == element.value
                    else element.value == null && map.containsKey(key)
                }
            }

            else -> {
                map.hashMap.containsKey(element)
            }
        }
    }
}
