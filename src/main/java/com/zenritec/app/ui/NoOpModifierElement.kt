/*
 * Stateless single-instance modifier element: equality is identity, the hash is a fixed constant,
 * and update does nothing.
 */
package com.zenritec.app.ui

internal object NoOpModifierElement : ModifierNodeFactory<NoOpModifierNode>() {
    override fun create(): NoOpModifierNode = NoOpModifierNode()
    override fun equals(other: Any?): Boolean = other === this
    override fun hashCode(): Int = -659549572
    override fun update(node: NoOpModifierNode) {}
}
