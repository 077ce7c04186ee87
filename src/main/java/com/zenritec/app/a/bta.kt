/*
 * Serializes a String by handing it straight to the encoder's string slot and reads it back from
 * the decoder's, so values round-trip unchanged under the descriptor named kotlin.String.
 */
package com.zenritec.app.a

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object bta : KSerializer<String> {
    override val descriptor: SerialDescriptor =
        tx8("kotlin.String", nx8.a)

    override fun serialize(
        encoder: Encoder,
        value: String
    ) {
        encoder.encodeString(value)
    }

    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeString()
    }
}
