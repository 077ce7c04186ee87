/*
 * A persistent hash map built on a hash trie. Reads descend from shift 0 using the key's hash. put
 * and remove ask the trie for a new root and wrap it in a new map, leaving this one unchanged, and
 * they return this when nothing changed. The entries, keys and values properties are thin views
 * that take the map itself, with a type flag choosing entries or keys. builder() gives a mutable
 * MapBuilder the current root and size.
 */
package com.zenritec.app.ui

import kotlin.collections.AbstractMap

class ImmutableHashMap<K, V>(
    @JvmField val node: HashTrieNode<K, V>,
    override val size: Int,
) : AbstractMap<K, V>(), ImmutableMap<K, V> {
    override val entries: Set<Map.Entry<K, V>>
        get() {
            return HashMapEntrySet(
                map = this,
                type = 0,
            )
        }

    /**
     * A null key hashes to 0. put and remove use the same rule, so a null key is found
     * consistently.
     */
    override fun containsKey(
        key: K,
    ): Boolean {
        return node.containsKey(
            hash = key?.hashCode() ?: 0,
            shift = 0,
            key = key,
        )
    }

    override fun get(
        key: K,
    ): V? {
        return node.get(
            hash = key?.hashCode() ?: 0,
            shift = 0,
            key = key,
        )
    }

    override fun put(
        key: K,
        value: V,
    ): ImmutableMap<K, V> {
        return withEntry(
            key = key,
            value = value,
        )
    }

    override fun remove(
        key: K,
    ): ImmutableHashMap<K, V> {
        // Here key.hashCode() resolves to Kotlin's Any?.hashCode(), so a null key still hashes to
        // 0, matching get and withEntry.
        val newRoot = node.remove(
            hash = key.hashCode(),
            key = key,
            shift = 0,
        )

        // The same root object means the key was absent. The map is returned as is and size does
        // not change.
        if (node === newRoot) {
            return this
        }

        // A changed root is counted as exactly one entry removed.
        val newSize = size - 1

        // A null root means the trie emptied, so the shared EMPTY instance is returned.
        return if (newRoot == null) {
            empty()
        } else {
            ImmutableHashMap<K, V>(
                node = newRoot,
                size = newSize,
            )
        }
    }

    override val keys: Set<K>
        get() {
            return HashMapEntrySet(
                map = this,
                type = 1,
            )
        }

    override val values: Collection<V>
        get() {
            return HashMapValues(map = this)
        }

    fun withEntry(
        key: K,
        value: V,
    ): ImmutableHashMap<K, V> {
        // A null result from the trie means no change, so this map is returned. Otherwise size
        // grows by the sizeDelta the trie reports, which lets a replaced key leave size alone.
        val newNode = node.put(
            newKey = key,
            newHash = key?.hashCode() ?: 0,
            newValue = value,
            shift = 0,
        )
            ?: return this

        val newSize = size + newNode.sizeDelta
        val node = newNode.node as HashTrieNode<K, V>

        return ImmutableHashMap<K, V>(
            node = node,
            size = newSize,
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

        // Different sizes reject at once. Known persistent map types are then compared trie to
        // trie with a comparison function matched to the other map's type. Any other Map falls
        // back to AbstractMap's entry-by-entry check.
        if (size != thatSize) {
            return false
        }

        return when (other) {
            is ImmutableLinkedHashMap<*, *> -> node.equalsNode(
                other.hashMap.node,
                SetFunction.EQUALS_LINKED,
            )

            is PersistentOrderedMapBase<*, *> -> {
                val root = other.hashMapBuilder.node

                node.equalsNode(
                    root,
                    SetFunction.EQUALS_ORDERED,
                )
            }

            is ImmutableHashMap<*, *> -> {
                val root = other.node

                node.equalsNode(
                    root,
                    SetFunction.EQUALS_HASH,
                )
            }

            is MapBuilder<*, *> -> {
                val root = other.node

                node.equalsNode(
                    root,
                    SetFunction.EQUALS_BUILDER,
                )
            }

            else -> super.equals(other)
        }
    }

    /**
     * The builder starts from this map's root and size and keeps a reference to this map, with a
     * fresh ownership token.
     */
    fun builder(): MapBuilder<K, V> {
        val builder = MapBuilder<K, V>()
        builder.map = this
        builder.ownership = OwnershipToken(5)
        builder.node = node
        builder.count = size
        return builder
    }

    companion object {
        /**
         * Every key and value type shares the single EMPTY instance through an unchecked cast. It
         * has no entries, so no value is ever read through the wrong type.
         */
        fun <K, V> empty(): ImmutableHashMap<K, V> {
            return ImmutableHashMap.EMPTY as ImmutableHashMap<K, V>
        }

        @JvmField
        val EMPTY: ImmutableHashMap<Any, Nothing> = ImmutableHashMap<Any, Nothing>(
            node = HashTrieNode.EMPTY,
            size = 0,
        )
    }
}
