/*
 * Describes a modifier element that builds SuspendModifierNode instances and copies its key and
 * content into a node on both create and update.
 */
package com.zenritec.app.ui

private class SuspendModifierElement(
    val key: ElementKey,
    val content: Function2<*, *, *>,
    private val value: Any,
) : NodeElement<SuspendModifierNode>() {
    override fun create(): SuspendModifierNode =
        SuspendModifierNode().also {
            it.key = key
            it.content = content
        }

    override fun update(node: SuspendModifierNode) {
        node.key = key
        node.content = content
    }

    /**
     * Hashing and equality use only the key and the value, and content is left out, so two
     * elements that differ only in content compare equal.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuspendModifierElement) return false
        // Keys are compared by identity, and identical keys also give equal hash codes.
        return key === other.key &&
            value == other.value
    }

    companion object
}
