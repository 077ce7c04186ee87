/*
 * Serializes ShortArray values through the generic ArraySerializer. Decoding appends each short to
 * a growable ShortArrayBuilder, and encoding writes the first size elements by index. toBuilder
 * wraps an existing array so that decoding can keep appending to it. DEFAULT_SERIALIZER_OBJECT is
 * a shared instance built on ShortElementSerializer.
 */
package com.zenritec.app.ui

import kotlinx.serialization.KSerializer

class ShortArraySerializer(primitiveSerializer: KSerializer<Short>) : ArraySerializer<Short, ShortArray, ShortArrayBuilder>(primitiveSerializer) {

    override fun collectionSize(collection: ShortArray): Int = collection.size

    override fun readElement(decoder: DecodeInput, index: Int, builder: ShortArrayBuilder) {
        val next = decoder.decodeShortElement(descriptor, index)
        builder.ensureCapacity()
        // The post-increment writes at the current size and then advances it by one.
        builder.buffer[builder.size++] = next
    }

    override fun toBuilder(collection: ShortArray): ShortArrayBuilder {
        val builder = ShortArrayBuilder()
        builder.buffer = collection
        builder.size = collection.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun emptyCollection(): ShortArray = ShortArray(0)

    override fun writeElements(encoder: ElementEncoder, content: ShortArray, size: Int) {
        for (i in 0..<size) {
            encoder.encodeShortElement(descriptor, i, content[i])
        }
    }

    companion object {
        @JvmField
        val DEFAULT_SERIALIZER_OBJECT = ShortArraySerializer(ShortElementSerializer)
    }
}
