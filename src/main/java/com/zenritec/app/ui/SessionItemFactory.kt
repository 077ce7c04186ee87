/*
 * Builds and updates SessionItemNode modifier nodes. create sets a new node's callback and
 * installs a PointerHandler whose dispatcher wraps that node. update only swaps in the current
 * callback. equals compares the source lambda by reference, and hashing uses its hashCode.
 */
package com.zenritec.app.ui

internal class SessionItemFactory(val source: ComposeLambda) : NodeElement<ModifierNode>() {
    override fun create(): SessionItemNode {
        val holder = SessionItemNode()
        holder.callback = source
        val dispatcher = LambdaDispatcher(holder, 4)
        val handler = PointerHandler()
        handler.dispatcher = dispatcher
        holder.setPointerInputFilter(handler)
        return holder
    }

    override fun update(element: ModifierNode) {
        (element as SessionItemNode).callback = source
    }

    override fun hashCode(): Int = source.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionItemFactory) return false
        if (source !== other.source) return false
        return true
    }
}
