/*
 * Decodes a JsonElement by choosing a decoder that matches its shape: object, array, or primitive
 * for literals and null. The polymorphic variant always uses an object decoder that is given the
 * discriminator key and the target descriptor.
 */
package com.zenritec.app.ui

object JsonReaders {
    @InternalJsonApi
    @JvmStatic
    fun <T> readJson(json: SerialContext, element: JsonElement, deserializer: DecodedValue<T>): T {
        val reader = when (element) {
            is JsonObject -> ObjectDecoder(json, element)
            is JsonArray -> ArrayDecoder(json, element)
            is JsonLiteral, JsonNull -> PrimitiveDecoder(json, element as JsonPrimitive)
        }
        return reader.decodeSerializableValue(deserializer)
    }

    @JvmStatic
    fun <T> readPolymorphicJson(
        json: SerialContext,
        discriminator: String,
        element: JsonObject,
        deserializer: DecodedValue<T>,
    ): T {
        val reader = ObjectDecoder(json, element, discriminator, deserializer.descriptor)
        return reader.decodeSerializableValue(deserializer)
    }
}
