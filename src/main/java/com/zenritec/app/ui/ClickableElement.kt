/*
 * Adapts a clickable modifier element to a ClickableNode2. create builds a node from all seven
 * constructor values. When Compose finds that a new element is not equal to the old one, update
 * pushes the new values into the existing node. equals and hashCode compare the same seven fields,
 * so they decide when that update runs.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.semantics.Role

class ClickableElement(
    val selected: Boolean,
    val interactionSource: MutableInteractionSource?,
    val indicationNodeFactory: IndicationNodeFactory?,
    val useLocalIndication: Boolean,
    val enabled: Boolean,
    val role: Role?,
    val onClick: () -> Unit
) : ModifierNodeElement<ClickableNode2>() {

    override fun create(): ClickableNode2 =
            ClickableNode2(
                    selected,
                    interactionSource,
                    indicationNodeFactory,
                    useLocalIndication,
                    enabled,
                    role,
                    onClick
            )

    override fun update(node: ClickableNode2) {
        // selected is written directly and invalidates the owner only when it changes. The other
        // values go through node.update, with the fifth argument always null.
        if (node.selected != selected) {
            node.selected = selected
            NodeOwnerProvider.ownerOf(node).invalidate()
        }
        node.update(
                interactionSource,
                indicationNodeFactory,
                useLocalIndication,
                enabled,
                null,
                role,
                onClick
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableElement) return false

        if (selected != other.selected) return false
        if (interactionSource != other.interactionSource) return false
        if (indicationNodeFactory != other.indicationNodeFactory) return false
        if (useLocalIndication != other.useLocalIndication) return false
        if (enabled != other.enabled) return false
        if (role != other.role) return false
        // onClick is compared by identity, so a freshly created lambda makes the elements unequal
        // even if its body is the same.
        return onClick === other.onClick
    }

    /**
     * Folds the same fields as equals with multiplier 31. Kotlin hashes a null interactionSource,
     * indicationNodeFactory or role as 0.
     */
    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + interactionSource.hashCode()
        result = 31 * result + indicationNodeFactory.hashCode()
        result = 31 * result + useLocalIndication.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }
}
