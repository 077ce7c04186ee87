package com.zenritec.app.ui

/**
 * Element that hands [value] to a [ValueModifierNode] when the node is created and on every
 * update. Equality follows [value]; the hash follows its float amount.
 */
@ImmutableMarker
class ValueModifierElement(val value: ModifierValue) :
    NodeElement<ValueModifierNode>() {
    override fun createNode() = ValueModifierNode().also { it.value = value }
    override fun updateNode(node: ValueModifierNode) {
        node.value = value
    }
    override fun equals(other: Any?) = this === other || other is ValueModifierElement && value == other.value
    /**
     * This agrees with equals only if equal values share an amount; toBits gives 0.0 and -0.0
     * different hashes.
     */
    override fun hashCode() = value.amount.toBits()
}
