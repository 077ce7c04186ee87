/*
 * Handles serialization of CalendarPeriod values. It builds a sealed serializer lazily and passes
 * the deserializer lookup, the serializer lookup and the descriptor to it. Only the base class is
 * answered directly.
 */
package com.zenritec.app.ui

import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

object DataSerializer : BaseSerializer<CalendarPeriod>() {

    /**
     * The serializer is created on first access from the default provider. In PUBLICATION mode,
     * racing threads may each run the initializer, but every reader then sees the first value that
     * was stored.
     */
    val impl = lazy(LazyThreadSafetyMode.PUBLICATION, CompositionLocalDefaults.DateTimeUnitDefault)

    /**
     * Each cast assumes the lazy value is a SealedSerializer for CalendarPeriod; any other type
     * fails with ClassCastException at the first lookup.
     */
    @Suppress("UNCHECKED_CAST")
    override fun findDeserializer(
        decoder: StructureDecoder,
        className: String?
    ): ReadStrategy<CalendarPeriod>? =
        (impl.value as SealedSerializer<CalendarPeriod>).findDeserializer(decoder, className)

    @Suppress("UNCHECKED_CAST")
    override fun findSerializer(
        encoder: Encoder,
        value: CalendarPeriod
    ): WriteStrategy<CalendarPeriod>? =
        (impl.value as SealedSerializer<CalendarPeriod>).findSerializer(encoder, value)

    override val baseClass: KClass<CalendarPeriod>
        get() = CalendarPeriod::class

    @Suppress("UNCHECKED_CAST")
    override val descriptor: SerialDescriptor
        get() = (impl.value as SealedSerializer<CalendarPeriod>).descriptor
}
