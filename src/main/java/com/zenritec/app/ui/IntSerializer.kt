/*
 * Serializes Int values for kotlinx.serialization by passing them straight to the encoder's
 * encodeInt and reading them back with decodeInt. The descriptor is a primitive INT named
 * kotlin.Int, so formats treat the value as a plain integer.
 */
package com.zenritec.app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor as PrimitiveDescriptor
import kotlinx.serialization.descriptors.PrimitiveKind.INT as IntKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor(serialName = "kotlin.Int", kind = IntKind)

    override fun serialize(encoder: Encoder, value: Int) {
        return encoder.encodeInt(value = value)
    }
    override fun deserialize(decoder: Decoder): Int {

        return decoder.decodeInt()
    }
}
