/*
 * Encodes a kotlin.time.Duration as its ISO-8601 string, for example 90 minutes as PT1H30M, and
 * parses that form back; the descriptor declares a primitive string.
 */
package com.zenritec.app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor as PrimitiveDescriptor
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration

public object DurationSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)

    /**
     * Duration.parseIsoString throws IllegalArgumentException when the string is not valid ISO
     * form.
     */
    override fun deserialize(decoder: Decoder): Duration = Duration.parseIsoString(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeString(value.toIsoString())
}
