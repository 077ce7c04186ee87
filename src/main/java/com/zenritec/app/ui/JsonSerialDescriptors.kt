/*
 * Classifies serial descriptors for JSON handling. A descriptor matches only if it is inline and
 * either equals the unquoted-literal descriptor or is one of the four unsigned integer descriptors
 * held in a set.
 */
package com.zenritec.app.ui

import kotlinx.serialization.descriptors.SerialDescriptor

object JsonSerialDescriptors {
    private val unsignedNumberDescriptors: Set<SerialDescriptor> = setOf(
        UIntDescriptor.value,
        ULongDescriptor.value,
        UByteDescriptor.value,
        UShortDescriptor.value
    )

    @JvmStatic
    fun isUnquotedLiteral(descriptor: SerialDescriptor): Boolean =
        descriptor.isInline && descriptor == JsonLiteralDescriptors.getJsonUnquotedLiteralDescriptor()

    @JvmStatic
    fun isUnsignedNumber(descriptor: SerialDescriptor): Boolean =
        descriptor.isInline && descriptor in unsignedNumberDescriptors
}
