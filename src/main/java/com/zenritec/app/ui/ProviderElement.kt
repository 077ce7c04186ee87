/*
 * A modifier element that builds an ExpandableSheet node holding provider as its controller.
 * update reassigns the controller and invalidates the node's owner. Two elements are equal only
 * when they share the identical provider instance.
 */
package com.zenritec.app.ui

@Marker7
class ProviderElement(
    @JvmField val provider: DispatchFunction
) : NodeElement<ModifierNode>() {
    override fun create(): ModifierNode {
        return ExpandableSheet().apply { this.controller = provider }
    }

    override fun update(node: ModifierNode) {
        (node as ExpandableSheet).controller = provider
        NodeOwnerProvider.requireOwner(node).invalidate()
    }
    
    override fun equals(other: Any?): Boolean =
        this === other || (other is ProviderElement && provider === other.provider)

    override fun hashCode(): Int = provider.hashCode()
}
