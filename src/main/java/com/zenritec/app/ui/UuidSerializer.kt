/*
 * Serializes a kotlin.uuid.Uuid as a primitive string: serialize writes Uuid.toString() and
 * deserialize parses the decoded string back.
 */
package com.zenritec.app.ui

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor as PrimitiveDescriptor
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalUuidApi::class)
object UuidSerializer : KSerializer<Uuid> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.uuid.Uuid", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uuid) = encoder.encodeString(value.toString())

    /**
     * Uuid.parse throws IllegalArgumentException when the string is not a valid UUID form, so
     * malformed input fails decoding.
     */
    override fun deserialize(decoder: Decoder): Uuid = Uuid.parse(decoder.decodeString())
}
