/*
 * Sealed base for looking up serializers by class, with the concrete lookups supplied by
 * subclasses. getSerializer is a shortcut into findSerializer that passes no type-argument
 * serializers.
 */
package com.zenritec.app.ui

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

public sealed class SerializerRegistry {

    /**
     * Looks up a serializer for [serializerKClass] without type argument serializers.
     */
    public fun getSerializer(serializerKClass: KClass<*>): KSerializer<*>? =
        findSerializer(serializerKClass, emptyList())

    /**
     * The result is nullable, and getSerializer returns it unchanged.
     */
    public abstract fun findSerializer(
        kClass: KClass<*>,
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<out Any?>?

    public abstract fun isPolymorphicEnabled(): Boolean

    public abstract fun findPolymorphicSerializer(encoder: String, value: KClass<*>): DecodedValue

    public abstract fun createEncoder(decoder: KClass<*>, value: Any): EncodedValue

}
