/*
 * Serves default values and freshly built objects through one Function0 class whose kind decides
 * what invoke returns. The constructor and builder cases create a new object on every call, so
 * callers that need one shared instance must keep the result. The companion offers ready instances
 * for kinds 0 to 14. Kinds 15 and 16 must be constructed directly, and any unknown kind falls back
 * to false.
 */
package com.zenritec.app.ui

import java.time.format.DateTimeFormatterBuilder

import kotlin.jvm.internal.Lambda

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The arity is passed to Lambda unchanged; every companion instance uses 0, which matches the
 * no-argument invoke.
 */
class DefaultValues(arity: Int, val kind: Int) : Lambda<Any>(arity), Function0<Any> {
    override operator fun invoke(): Any {
        return when (kind) {
            0 -> 0f
            1 -> 0f
            2 -> false
            3 -> AppShapes()
            4 -> Theme.of(0)
            5 -> EmptyState.instance
            6 -> SerialDescriptors.buildClass("kotlinx.datetime.TimeBased", emptyArray<SerialDescriptor>(), DescriptorBuilders.timeBased)
            7 -> AppTypography()
            8 -> OffsetFormats.create(ZoneIdFormat)
            9 -> OffsetFormats.create(ZoneOffsetFormat)
            10 -> OffsetFormats.create(ZoneRegionFormat)
            // Uses the +HHMM pattern and prints +0000 when the offset is zero.
            11 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter()
            // Prints minutes and seconds only when they are non-zero, and prints Z for a zero
            // offset.
            12 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter()
            // Uses ISO offset ids such as +01:00 or Z; parseCaseInsensitive lets a lowercase z
            // parse too.
            13 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter()
            14 -> Unit
            15 -> IndexPair(0)
            16 -> NavDrawerState(NavDrawerValue.Closed)
            else -> false
        }
    }

    companion object {
        /**
         * Kinds 0 and 1 both give 0f, so floatZero and floatZeroAlt return equal values from
         * separate instances.
         */
        @JvmField val floatZero = DefaultValues(0, 0)
        @JvmField val floatZeroAlt = DefaultValues(0, 1)
        @JvmField val falseBoolean = DefaultValues(0, 2)
        @JvmField val emptyModel = DefaultValues(0, 3)
        @JvmField val emptyIntHolder = DefaultValues(0, 4)
        @JvmField val emptyValue = DefaultValues(0, 5)
        @JvmField val timeBasedDescriptor = DefaultValues(0, 6)
        @JvmField val emptyConfig = DefaultValues(0, 7)
        @JvmField val zoneIdFormatter = DefaultValues(0, 8)
        @JvmField val zoneOffsetFormatter = DefaultValues(0, 9)
        @JvmField val zoneRegionFormatter = DefaultValues(0, 10)
        @JvmField val offsetHmFormatter = DefaultValues(0, 11)
        @JvmField val offsetHmsFormatter = DefaultValues(0, 12)
        @JvmField val offsetIdFormatter = DefaultValues(0, 13)
        @JvmField val unitValue = DefaultValues(0, 14)
    }
}
