/*
 * Modifier element that makes a CallbackNode from its callback, compares by callback identity, and
 * on update hands a new callback to an existing node.
 */
package com.zenritec.app.ui

internal class CallbackElement : ModifierNodeElement {

    final val callback: NodeCallback

    constructor(callback: NodeCallback) : super() {
        this.callback = callback
    }

    override fun create(): ModifierNode {
        return CallbackNode(callback)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            return other is CallbackElement && this.callback === other.callback
        }
    }

    override fun hashCode(): Int {
        return this.callback.hashCode()
    }

    override fun update(node: ModifierNode) {
        val callbackNode = node as CallbackNode
        val callback = this.callback
        callbackNode.callback = this.callback
        // An attached node gets the new callback invoked at once with its latest value; a detached
        // node only stores it.
        if (callbackNode.isAttached) {
            callback.invoke(callbackNode.latestValue)
        }
    }

}
