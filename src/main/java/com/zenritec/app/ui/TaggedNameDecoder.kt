/*
 * Names each decoded element by combining the current tag, or an empty string at top level, with
 * the element's own name through the subclass-defined composeName.
 */
package com.zenritec.app.ui

import kotlinx.serialization.descriptors.SerialDescriptor

abstract class TaggedNameDecoder : TagStackDecoder<String>() {
    abstract fun elementName(descriptor: SerialDescriptor, index: Int): String
    fun nested(nestedName: String): String = composeName(currentTagOrNull ?: "", nestedName)
    abstract fun composeName(parentName: String, childName: String): String
    final override fun getTag(descriptor: SerialDescriptor, index: Int): String =
        nested(elementName(descriptor, index))
}
