/*
 * Walks the nodes of a NodeChain between startIndex and endIndex in either direction, casting each
 * one to Modifier.Node.
 */
package com.zenritec.app.ui

import androidx.compose.ui.Modifier

class NodeListIterator(
    val chain: NodeChain,
    var index: Int = 0,
    val startIndex: Int = 0,
    val endIndex: Int = chain.nodes.size
) : ListIterator<Modifier.Node> {
    override fun hasNext() = index < endIndex

    override fun hasPrevious() = index > startIndex

    override fun next() = chain.nodes.get(index++) as Modifier.Node

    /**
     * Indices are relative to startIndex, so with startIndex 2 and index 3, nextIndex gives 1.
     */
    override fun nextIndex() = index - startIndex

    override fun previous() = chain.nodes.get(--index) as Modifier.Node

    override fun previousIndex() = index - startIndex - 1
}
