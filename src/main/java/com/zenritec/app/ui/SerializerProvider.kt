/*
 * Returns a kotlinx serializer for any runtime class passed in.
 */
package com.zenritec.app.ui

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

interface SerializerProvider<T> {
    fun getSerializer(type: KClass<*>): KSerializer<*>
}
