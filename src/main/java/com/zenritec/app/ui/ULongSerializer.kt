/*
 * Serializes ULong as an inline wrapper around a signed long, so formats only need to handle Long.
 */
package com.zenritec.app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ULongSerializer: KSerializer<ULong> {
    override val descriptor: SerialDescriptor = NavigationHelper.createInlineDescriptor("kotlin.ULong", LongPrimitiveSerializer)

    override fun deserialize(decoder: Decoder): ULong {
        // toULong reinterprets the bits, so a negative stored long maps back to a large value, for
        // example -1 decodes to ULong.MAX_VALUE.
        return decoder.decodeInline(descriptor).decodeLong().toULong()
    }

    override fun serialize(encoder: Encoder, value: ULong) {
        // Values above Long.MAX_VALUE are written as negative longs, and the round trip keeps them
        // exact.
        encoder.encodeInline(descriptor).encodeLong(value.toLong())
    }
}
