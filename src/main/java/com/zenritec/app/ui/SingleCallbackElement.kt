/*
 * Modifier element that carries one callback into its node. Equality and the hash depend only on
 * the callback's identity, so an element built with the same lambda instance compares equal.
 */
package com.zenritec.app.ui

internal class SingleCallbackElement(val callback: (Any?) -> Unit) : ModifierNodeFactory<SingleCallbackNode>() {
    override fun create(): SingleCallbackNode {
        return SingleCallbackNode().also {
            it.callback = callback
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleCallbackElement) return false
        if (callback !== other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    /**
     * Unlike CallbackModifierElement, this assigns the callback without first comparing it to the
     * old one.
     */
    override fun update(node: SingleCallbackNode) {
        node.callback = callback
    }

}
