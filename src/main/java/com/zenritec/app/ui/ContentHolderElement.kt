/*
 * Carries a TextLayout into the node tree: create builds a ContentHolderNode holding it, update
 * overwrites it on an existing node, and equality and hash use content alone.
 */
package com.zenritec.app.ui

internal class ContentHolderElement(val content: TextLayout, dispatcher: DispatchingFunction) : NodeElement() {
    override fun create(): ElementNode {
        val node = ContentHolderNode()
        node.content = content
        return node
    }

    override fun update(node: ElementNode) {
        (node as ContentHolderNode).content = content
    }

    override fun equals(other: Any?): Boolean {
        val element = other as? ContentHolderElement ?: return false
        return content == element.content
    }

    override fun hashCode() = content.hashCode()
}
