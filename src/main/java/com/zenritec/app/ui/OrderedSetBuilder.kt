/*
 * Mutable builder for an insertion-ordered hash set. Each element maps to a `Links` record of its
 * previous and next elements, and `firstElement`/`lastElement` hold the two ends. This forms a
 * doubly linked list inside a hash map builder, with `EmptyMarker` marking a missing neighbour.
 * `persistentSet` keeps the source set until the first real change, when it is set to null.
 */
package com.zenritec.app.ui

import kotlin.collections.AbstractMutableSet

public class OrderedSetBuilder<E>(set: PersistentHashSet<E>) : AbstractMutableSet<E>(), ImmutableSet.Builder<E> {
    @JvmField
    public var persistentSet: PersistentHashSet<E>? = set
    @JvmField
    public var firstElement: Any? = set.firstElement
    @JvmField
    public var lastElement: Any? = set.lastElement
    @JvmField
    public val map: MapBuilder<Any?, Links> = set.hashMap.builder()
    /**
     * Each element has exactly one map entry, so the map size is the set size.
     */
    public override val size: Int
        get() = map.size

    public override fun add(element: E): Boolean {
        val map = this.map
        if (map.containsKey(element)) {
            return false
        }
        // Once the contents change, the builder no longer matches the set it was made from.
        persistentSet = null
        if (isEmpty()) {
            firstElement = element
            lastElement = element
            map.put(element, Links())
            return true
        }
        // Appends at the tail. Example: in [a, b], adding c rewrites b's links to (a, c), stores c
        // with previous b, and makes c the last element.
        val last = map.get(lastElement)!!
        map.put(lastElement, Links(last.previous, element))
        map.put(element, Links(lastElement))
        lastElement = element
        return true
    }

    public override fun clear() {
        val map = this.map
        // Clearing an already empty builder keeps `persistentSet`, since the contents do not
        // change.
        if (!map.isEmpty()) {
            persistentSet = null
        }
        map.clear()
        lastElement = EmptyMarker
        firstElement = lastElement
    }


    public override operator fun contains(element: E): Boolean {
        return map.containsKey(element)
    }


    public override operator fun iterator(): MutableIterator<E> {
        return OrderedSetIterator(this)
    }

    /**
     * Unlinks the element by joining its neighbours. Example: removing b from [a, b, c] points a
     * forward to c and c back to a. Removing a instead makes b the first element.
     */
    public override fun remove(element: E): Boolean {
        val map = this.map
        val links = map.remove(element) ?: return false
        val next = links.next
        val previous = links.previous
        persistentSet = null
        if (previous !== EmptyMarker) {
            val previousLinks = map.get(previous)!!
            map.put(previous, Links(previousLinks.previous, next))
        } else {
            firstElement = next
        }
        if (next !== EmptyMarker) {
            val nextLinks = map.get(next)!!
            map.put(next, Links(previous, nextLinks.next))
        } else {
            lastElement = previous
        }
        return true
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Set<*>) {
            return false
        }
        if (size != other.size) {
            return false
        }
        val isPersistent = other is PersistentHashSet<*>
        val map = this.map
        if (isPersistent) {
            // Compares the underlying map nodes directly, using an equality strategy that matches
            // the other side's value type.
            return map.node.equalsWith((other as PersistentHashSet<*>).hashMap.node, EqualityStrategies.setLinks)
        }
        if (other is OrderedSetBuilder<*>) {
            return map.node.equalsWith(other.map.node, EqualityStrategies.builderLinks)
        }
        // Otherwise falls back to the generic element-by-element set comparison.
        return super.equals(other)
    }
}
