/*
 * Serializes BooleanArray through the generic ArraySerializer hooks, with Instance as a shared
 * ready-made serializer. Decoding appends each decoded element to a BooleanBuilder, and encoding
 * writes the elements in index order.
 */
package com.zenritec.app.ui

import kotlinx.serialization.KSerializer

class BooleanArraySerializer(serializer: KSerializer<Boolean>) :
    ArraySerializer<Boolean, BooleanArray, BooleanBuilder>(serializer) {

    companion object {
        @JvmField
        val Instance = BooleanArraySerializer(PrimitiveSerializers.BooleanSerializer)
    }

    override fun readElement(decoder: DecodeInput, index: Int, builder: BooleanBuilder) {
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }

    override fun BooleanArray.toBuilder(): BooleanBuilder {
        return BooleanBuilder(this)
    }

    override fun BooleanArray.sizeOf(): Int {
        return size
    }

    /**
     * Writes only the first size elements, each tagged with its own index, so size must not exceed
     * content.size.
     */
    override fun writeContent(encoder: ElementEncoder, content: BooleanArray, size: Int) {
        for (i in 0 until size) encoder.encodeBooleanElement(descriptor, i, content[i])
    }

    override fun empty() = BooleanArray(0)
}
