/*
 * Pairs a ChannelEvent with an index. Two wrappers are equal only when both the source and the
 * index match.
 */
package com.zenritec.app.ui

class IndexedWrapper(
    val source: ChannelEvent,
    val index: Int
) : ChannelEvent() {
    override fun equals(other: Any?): Boolean {
        if (other !is IndexedWrapper) return false
        return other.source == source && other.index == index
    }

    override fun hashCode(): Int = source.hashCode() + index * 31
}
