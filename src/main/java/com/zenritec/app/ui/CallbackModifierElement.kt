/*
 * Builds and updates a modifier node that holds two callbacks, a main callback and a dismiss
 * callback. Equality and the hash use only the identity of the main callback, so an element whose
 * onDismiss alone differs counts as equal. Either way update always copies the newest onDismiss
 * onto the node.
 */
package com.zenritec.app.ui

internal class CallbackModifierElement(val callback: (Any?) -> Unit, val onDismiss: (Any?) -> Unit) : ModifierNodeFactory<CallbackModifierNode>() {
    override fun create(): CallbackModifierNode {
        return CallbackModifierNode().also {
            it.callback = callback
            it.onDismiss = onDismiss
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CallbackModifierElement) return false

        // Reference identity: two elements that wrap equal but separate lambda instances are not
        // equal.
        return other.callback === callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun update(node: CallbackModifierNode) {
        val oldCallback = node.callback
        if (callback !== oldCallback) {
            node.callback = callback
        }
        node.onDismiss = onDismiss
    }
}
