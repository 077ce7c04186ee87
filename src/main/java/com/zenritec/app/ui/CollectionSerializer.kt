/*
 * Serializes and deserializes collections whose concrete type depends on kind: 0 means ArrayList,
 * 1 means HashSet, and any other value means LinkedHashSet. Each builder method switches on kind
 * and casts to the same class. The builder is already the final collection, so nothing is
 * converted at the end. The descriptor is built once in init from the element serializer's
 * descriptor.
 */
package com.zenritec.app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class CollectionSerializer(
    ksSerializer: KSerializer<Any?>,
    public val kind: Int
) : CollectionLikeSerializer(ksSerializer, null) {
    override public fun newBuilder(): Any {
        return when (kind) {
            0 -> ArrayList<Any?>()
            1 -> HashSet<Any?>()
            else -> LinkedHashSet<Any?>()
        }
    }

    override public fun builderSize(obj: Any): Int {
        return when (kind) {
            0 -> (obj as ArrayList<*>).size
            1 -> (obj as HashSet<*>).size
            else -> (obj as LinkedHashSet<*>).size
        }
    }

    override public fun ensureBuilderCapacity(i: Int, obj: Any) {
        when (kind) {
            0 -> (obj as ArrayList<*>).ensureCapacity(i)
            // The set types get no capacity hint here; only ArrayList is presized.
            1 -> {}
            else -> {}
        }
    }

    override public fun builderIterator(obj: Any): Iterator<*> {
        return (obj as Collection<*>).iterator()
    }

    override public fun collectionSize(obj: Any): Int {
        return (obj as Collection<*>).size
    }

    public override val descriptor: SerialDescriptor
        get() = descriptorHolder

    override public fun toBuilder(obj: Any): Any {
        return when (kind) {
            0 -> ArrayList(obj as Collection<*>)
            1 -> HashSet(obj as Collection<*>)
            else -> LinkedHashSet(obj as Collection<*>)
        }
    }

    /**
     * The builder is already the finished collection, so it is returned as is.
     */
    override public fun toResult(obj: Any): Any {
        return obj
    }

    @Suppress("UNCHECKED_CAST")
    override public fun insertElement(i: Int, obj: Any, obj2: Any?) {
        when (kind) {
            // Only the list uses the index i; the sets ignore it and drop duplicate elements.
            0 -> (obj as ArrayList<Any?>).add(i, obj2)
            1 -> (obj as HashSet<Any?>).add(obj2)
            else -> (obj as LinkedHashSet<Any?>).add(obj2)
        }
    }

    private val descriptorHolder: CollectionDescriptor

    init {
        // Maps kind to the descriptor's code: 1 gives 2, 2 gives 3, and anything else gives 1, so
        // kind 0 yields 1.
        val n = when (kind) {
            1 -> 2
            2 -> 3
            else -> 1
        }
        this.descriptorHolder =
            CollectionDescriptor(ksSerializer.descriptor, null, n)
    }
}
