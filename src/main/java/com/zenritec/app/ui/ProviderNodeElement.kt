/*
 * Builds a ProviderNode holding source and, on update, gives the existing node the current source.
 * Two elements are equal only when they share the same source instance, with a matching hash.
 */
package com.zenritec.app.ui

import androidx.compose.ui.node.ModifierNodeElement

internal class ProviderNodeElement(private val source: CacheCleanupTask) :
    ModifierNodeElement<ProviderNode>() {

    override fun create(): ProviderNode = ProviderNode(source)

    override fun update(node: ProviderNode) {
        node.source = source
    }

    override fun equals(other: Any?): Boolean = this === other ||
        (other is ProviderNodeElement && source === other.source)

    override fun hashCode(): Int = source.hashCode()
}
