/*
 * Handles serialization of CalendarPeriod.FixedPeriod values. It hands every lookup and the
 * descriptor to a sealed serializer that SerializerProvider2 creates on first use, just as the
 * CalendarPeriod serializer does for its base class.
 */
package com.zenritec.app.ui

import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

object NestedDataSerializer : BaseSerializer<CalendarPeriod.FixedPeriod>() {

    /**
     * Lazily built with PUBLICATION mode: concurrent first calls may each run the provider, but
     * all of them keep the first result stored.
     */
    val impl = lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider2)

    @Suppress("UNCHECKED_CAST")
    override fun findDeserializer(
        decoder: StructureDecoder,
        className: String?
    ): ReadStrategy<CalendarPeriod.FixedPeriod>? =
        (impl.value as SealedSerializer<CalendarPeriod.FixedPeriod>).findDeserializer(decoder, className)

    @Suppress("UNCHECKED_CAST")
    override fun findSerializer(
        encoder: Encoder,
        value: CalendarPeriod.FixedPeriod
    ): WriteStrategy<CalendarPeriod.FixedPeriod>? =
        (impl.value as SealedSerializer<CalendarPeriod.FixedPeriod>).findSerializer(encoder, value)

    /**
     * Reported directly rather than through the lazy serializer, so reading it never triggers
     * initialization.
     */
    override val baseClass: KClass<CalendarPeriod.FixedPeriod>
        get() = CalendarPeriod.FixedPeriod::class

    @Suppress("UNCHECKED_CAST")
    override val descriptor: SerialDescriptor
        get() = (impl.value as SealedSerializer<CalendarPeriod.FixedPeriod>).descriptor
}
