/*
 * Presents one Collection over four kinds of source chosen by kind: 0 an ItemSet, 1 a MapHolder, 2
 * the values of an ObjectMap, 3 a list of weak references. Each override switches on kind and
 * forwards to the source. Cases it does not handle fall back to AbstractCollection, which works
 * through iterator(). Kind 3 stores elements wrapped, compares them by referent and purges cleared
 * references whenever size is read. Kind 2 changes act on the map itself, so removing a value
 * removes its whole entry.
 */
package com.zenritec.app.ui

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.AbstractCollection
import java.util.HashSet

class CollectionView private constructor(
    val kind: Int,
    val source: Any
) : AbstractCollection<Any?>() {

    /**
     * This is the only constructor that takes kind directly. The kind is not checked against the
     * source's type, so a mismatch fails with ClassCastException on first use.
     */
    constructor(kind: Int, source: Serializable) : this(kind, source as Any)

    /** weak-элементы */
    constructor() : this(3, ArrayList<Any?>())

    constructor(source: ObjectMap<*, *>) : this(2, source)

    /**
     * Kinds other than 3 use AbstractCollection.add, which throws UnsupportedOperationException.
     */
    override fun add(element: Any?): Boolean = when (kind) {
        /** weak-элементы */
        3 -> (source as ArrayList<Any?>).add(WeakReference(element))
        
        else -> super.add(element)
    }

    override fun clear() {
        when (kind) {
            0 -> (source as ItemSet<*>).clearItems()
            1 -> (source as MapHolder<*, *>).clear()
            2 -> (source as ObjectMap<*, *>).clear()
            else -> (source as ArrayList<*>).clear()
        }
    }

    /**
     * Kind 3 never reports null as contained, so a cleared reference cannot match it. Kind 1 and
     * the rest scan through iterator().
     */
    override fun contains(element: Any?): Boolean = when (kind) {
        0 -> (source as ItemSet<*>).containsItem(element)
        2 -> (source as ObjectMap<Any?, Any?>).containsValue(element)
        /** weak-элементы */
        3 -> if (element == null) {
            false
        } else {
            (source as ArrayList<*>).any { element == (it as WeakReference<*>).get() }
        }
        
        else -> super.contains(element)
    }

    override fun isEmpty(): Boolean = when (kind) {
        2 -> (source as ObjectMap<*, *>).isEmpty()
        else -> super.isEmpty()
    }

    /**
     * Kind 1 iterates the map's own values when delegateMap returns one, and otherwise an adapter
     * over the holder.
     */
    override fun iterator(): MutableIterator<Any?> = when (kind) {
        0 -> FlattenedValuesIterator(source as ItemSet<*>) as MutableIterator<Any?>
        1 -> {
            val container = source as MapHolder<*, *>
            val map = container.delegateMap()
            if (map != null) map.values.iterator() as MutableIterator<Any?>
            else MapIteratorAdapter(container, 1) as MutableIterator<Any?>
        }
        2 -> EntryIteratorWrapper((source as ObjectMap<*, *>).entries.iterator()) as MutableIterator<Any?>
        /** weak-элементы */
        else -> WeakRefIterator((source as ArrayList<*>).iterator()) as MutableIterator<Any?>
        
    }

    override fun remove(element: Any?): Boolean {
        when (kind) {
            /** weak-элементы */
            3 -> {
                val list = source as ArrayList<*>
                if (element == null) return false
                // The loop returns right after removeAt, so the index shift never skips an
                // element. Only the first matching referent is removed.
                val len = list.size
                for (i in 0 until len) {
                    val ref = list[i] as WeakReference<*>
                    if (element == ref.get()) {
                        list.removeAt(i)
                        return true
                    }
                }
                return false
            }
            
            2 -> {
                val map = source as ObjectMap<Any?, Any?>
                // AbstractCollection.remove deletes through the iterator. If that iterator rejects
                // remove with UnsupportedOperationException, the scan removes the key of the first
                // entry whose value equals element.
                return try {
                    super.remove(element)
                } catch (e: UnsupportedOperationException) {
                    for (entry in map.entries) {
                        if (Preconditions2.areEqual(element, entry.value)) {
                            map.remove(entry.key)
                            return true
                        }
                    }
                    return false
                }
            }
            
        }
        return super.remove(element)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean = when (kind) {
        2 -> {
            val map = source as ObjectMap<Any?, Any?>
            try {
                super.removeAll(elements)
            } catch (e: UnsupportedOperationException) {
                // Keys are gathered first and removed after the scan, so the entries are not
                // changed while being iterated. Every entry whose value is in elements is removed.
                val toRemove = HashSet<Any?>()
                for (entry in map.entries) {
                    if (elements.contains(entry.value)) toRemove.add(entry.key)
                }
                map.keys.removeAll(toRemove)
            }
        }
        
        else -> super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean = when (kind) {
        2 -> {
            val map = source as ObjectMap<Any?, Any?>
            try {
                super.retainAll(elements)
            } catch (e: UnsupportedOperationException) {
                // Only entries whose value is in elements keep their keys, so an empty elements
                // collection clears the map.
                val toRetain = HashSet<Any?>()
                for (entry in map.entries) {
                    if (elements.contains(entry.value)) toRetain.add(entry.key)
                }
                map.keys.retainAll(toRetain)
            }
        }
        
        else -> super.retainAll(elements)
    }

    override val size: Int
        get() = when (kind) {
            0 -> (source as ItemSet<*>).itemCount
            1 -> (source as MapHolder<*, *>).size
            2 -> (source as ObjectMap<*, *>).backingMap.size
            else -> {
                // Reading size drops references whose referent was collected. The count can
                // therefore shrink between reads without any remove, and each read mutates the
                // list.
                val list = source as ArrayList<*>
                val it = list.iterator()
                while (it.hasNext()) {
                    val ref = it.next() as WeakReference<*>
                    if (ref.get() == null) it.remove()
                }
                list.size
            }
        }
        
}
