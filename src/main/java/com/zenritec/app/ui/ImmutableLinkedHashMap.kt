/*
 * A persistent map that keeps insertion order. Each value is wrapped in a LinkedEntry stored in an
 * ImmutableHashMap, and the entry holds its neighbours' keys. firstKey and lastKey mark the two
 * ends. In this code `next` points toward firstKey and `previous` toward lastKey. Every put or
 * remove rewrites the affected entry and up to two neighbours through withEntry, producing a new
 * map. Sentinels.VALUE_NOT_SET marks an empty map's ends and a missing neighbour.
 */
package com.zenritec.app.ui

import kotlin.collections.AbstractMap

class ImmutableLinkedHashMap<K, V>(
    @JvmField val firstKey: K,
    @JvmField val lastKey: K,
    @JvmField val hashMap: ImmutableHashMap<K, LinkedEntry<K, V>>,
) : AbstractMap<K, V>(), ImmutableMap<K, V> {
    override val size: Int
        get() {
            return hashMap.size
        }

    override val entries: Set<Map.Entry<K, V>>
        get() {
            return MapEntrySetView(
                map = this,
                type = 0,
            )
        }

    override val keys: Set<K>
        get() {
            return MapEntrySetView(
                map = this,
                type = 1,
            )
        }

    override val values: Collection<V>
        get() {
            return HashMapValues(map = this)
        }

    override fun containsKey(
        key: K,
    ): Boolean {
        return hashMap.containsKey(
            key = key,
        )
    }

    override fun get(
        key: K,
    ): V? {
        val value = hashMap.get(
            key = key,
        ) as LinkedEntry<K, V>?

        return value?.value
    }

    /**
     * Three cases: an empty map, an existing key, or a new key appended after lastKey.
     */
    override fun put(
        key: K,
        value: V,
    ): ImmutableMap<K, V> {
        // The first entry becomes both ends, and its links stay at LinkedEntry's defaults.
        if (isEmpty()) {
            val freshEntry = LinkedEntry<K, V>(
                value = value,
            )

            val newMap = hashMap.withEntry(
                 key = key,
                 value = freshEntry,
            )

            return ImmutableLinkedHashMap<K, V>(
                 firstKey = key,
                 lastKey = key,
                 hashMap = newMap,
            )
        }

        val currentEntry = hashMap.get(
            key = key,
        ) as LinkedEntry<K, V>?

        val tail = lastKey
        val head = firstKey

        if (currentEntry != null) {
            // The check is by identity. Putting the very same object returns this, but an equal
            // yet distinct object still builds a new map.
            if (currentEntry.value === value) {
                return this
            }

            // A replaced value keeps the entry's links, so the key keeps its place in the order.
            val updatedEntry = LinkedEntry<K, V>(
                value = value,
                next = currentEntry.next,
                previous = currentEntry.previous,
            )

            val updatedMap = hashMap.withEntry(
                key = key,
                value = updatedEntry,
            )

            return ImmutableLinkedHashMap<K, V>(
                firstKey = head,
                lastKey = tail,
                hashMap = updatedMap,
            )
        }

        // A non-empty map always holds its lastKey, and !! throws if that ever fails.
        val tailEntry = hashMap.get(
            key = tail,
        )!! as LinkedEntry<K, V>

        // The old tail's previous now points at the new key, and its value and next link are kept.
        val updatedTail = LinkedEntry<K, V>(
            value = tailEntry.value,
            next = tailEntry.next,
            previous = key,
        )

        var updatedMap = hashMap.withEntry(
                             key = tail,
                             value = updatedTail,
                         )

        // The new entry links back to the old tail through next, with previous unset, which makes
        // it the last entry. For example, with A then B, putting C sets B.previous = C, C.next = B
        // and lastKey = C.
        val newEntry = LinkedEntry<K, V>(
            value = value,
            next = tail,
        )

        updatedMap = updatedMap.withEntry(
            key = key,
            value = newEntry,
        )

        return ImmutableLinkedHashMap<K, V>(
            firstKey = head,
            lastKey = key,
            hashMap = updatedMap,
        )
    }

    override fun remove(
        key: K,
    ): ImmutableMap<K, V> {
        // An absent key returns this unchanged.
        val currentEntry = hashMap.get(
            key = key,
        ) as LinkedEntry<K, V>?
            ?: return this

        val nextKey = currentEntry.next
        val previousKey = currentEntry.previous
        var updatedMap = hashMap.remove(
            key = key,
        )

        // The neighbour toward firstKey is relinked so that its previous skips the removed key.
        if (nextKey !== Sentinels.VALUE_NOT_SET) {
            val nextElement = updatedMap.get(
                key = nextKey,
            )!!

            val nextEntry = nextElement as LinkedEntry<K, V>

            val updatedNextEntry = LinkedEntry<K, V>(
                value = nextEntry.value,
                next = nextEntry.next,
                previous = previousKey,
            )

            updatedMap = updatedMap.withEntry(
                             key = nextKey,
                             value = updatedNextEntry,
                         )
        }

        // The neighbour toward lastKey is relinked so that its next skips the removed key.
        if (previousKey !== Sentinels.VALUE_NOT_SET) {
            val previousElement = updatedMap.get(
                key = previousKey,
            )!!

            val previousEntry = previousElement as LinkedEntry<K, V>

            val updatedPreviousEntry = LinkedEntry<K, V>(
                value = previousEntry.value,
                next = nextKey,
                previous = previousEntry.previous,
            )

            updatedMap = updatedMap.withEntry(
                             key = previousKey,
                             value = updatedPreviousEntry,
                         )
        }

        // Take A, B, C and remove A. A has no next, so firstKey becomes A.previous = B. A has a
        // previous, so lastKey stays C. Removing the only entry leaves both ends at VALUE_NOT_SET.
        val newFirstKey =
            if (nextKey !== Sentinels.VALUE_NOT_SET) firstKey else previousKey

        val newLastKey =
            if (previousKey !== Sentinels.VALUE_NOT_SET) lastKey else nextKey

        return ImmutableLinkedHashMap<K, V>(
            firstKey = newFirstKey,
            lastKey = newLastKey,
            hashMap = updatedMap,
        )
    }

    override fun equals(
        other: Any?,
    ): Boolean {
        if (other === this) {
            return true
        }

        if (other !is Map<*, *>) {
            return false
        }

        val size = size
        val thatSize = other.size

        if (size != thatSize) {
            return false
        }

        // The check is size first, then a trie comparison whose strategy depends on the other
        // map's type, with AbstractMap equality as the fallback.
        return when (other) {
            is ImmutableLinkedHashMap<*, *> -> {
                hashMap.node.equalsNode(
                    other.hashMap.node,
                    EqualityStrategies.LINKED,
                )
            }

            is PersistentOrderedMapBase<*, *> -> {
                val root = other.hashMapBuilder.node

                hashMap.node.equalsNode(
                    root,
                    EqualityStrategies.ORDERED,
                )
            }

            is ImmutableHashMap<*, *> -> {
                val root = other.node

                hashMap.node.equalsNode(
                    root,
                    EqualityStrategies.HASH,
                )
            }

            is MapBuilder<*, *> -> {
                val root = other.node

                hashMap.node.equalsNode(
                    root,
                    EqualityStrategies.BUILDER,
                )
            }

            else -> super.equals(other)
        }
    }

    companion object {
        /**
         * The empty map uses VALUE_NOT_SET for both ends. put tests isEmpty() and never reads
         * these ends in that case.
         */
        @JvmField
        val EMPTY: ImmutableLinkedHashMap<Any?, Nothing> =
            ImmutableLinkedHashMap<Any?, Nothing>(
                firstKey = Sentinels.VALUE_NOT_SET,
                lastKey = Sentinels.VALUE_NOT_SET,
                hashMap = ImmutableHashMap.empty<Any?, LinkedEntry<Any?, Nothing>>(),
            )
    }
}
