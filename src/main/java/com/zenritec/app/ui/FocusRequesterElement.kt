/*
 * Describes a focus requester modifier. createNode builds a FocusRequesterNode holding the
 * requester, and update reuses an existing node, invalidating it only when the requester differs.
 */
package com.zenritec.app.ui

/**
 * Element that creates a [FocusRequesterNode] holding [focusRequester] and hands a changed
 * requester over to an existing node.
 */
internal class FocusRequesterElement(
    val focusRequester: DefaultIntrinsicSizer,
    val onFocusChanged: (FocusState) -> Unit
) : NodeElement() {

    /**
     * Equality and hash use only focusRequester and ignore onFocusChanged, so two elements that
     * differ only in the callback compare equal.
     */
    override fun hashCode(): Int {
        return focusRequester.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRequesterElement) return false

        return other.focusRequester == focusRequester
    }

    override fun update(node: ModifierNode) {
        node as FocusRequesterNode
        if (focusRequester != node.focusRequester) {
            node.focusRequester = focusRequester
            node.invalidateNode()
        }
    }

    override fun createNode(): ModifierNode = FocusRequesterNode().also {
        it.focusRequester = focusRequester
    }
}
