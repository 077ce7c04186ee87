/*
 * Modifier element that builds a CallbackModifierNode holding the callback and writes a new
 * callback into the existing node on update. Equality is by callback identity, so a fresh lambda
 * instance counts as a change.
 */
package com.zenritec.app.ui

internal class CallbackModifierElement2(
    @JvmField val callback: Function1<Any?, Any?>
) : NodeElement() {

    override fun create(): ElementNode = CallbackModifierNode().also { node ->
        node.callback = callback
    }

    override fun update(node: ElementNode) {
        (node as CallbackModifierNode).callback = callback
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackModifierElement2) return false
        return callback === other.callback
    }
}
