/*
 * Sealed base class whose subclasses each supply a kotlinx KSerializer through serializer().
 */
package com.zenritec.app.ui

import kotlinx.serialization.KSerializer

sealed class SerializerProvider3 {
    abstract fun serializer(): KSerializer<*>
}
