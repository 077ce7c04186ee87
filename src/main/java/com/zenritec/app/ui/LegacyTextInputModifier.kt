/*
 * Modifier element that creates a LegacyAdaptingModifierNode from a text input service, a legacy
 * text field state and a selection manager, and later moves the same three values onto an existing
 * node. equals and hashCode compare exactly these three values.
 */
package com.zenritec.app.ui

private data class LegacyTextInputModifier(
    val service: PlatformTextInputService,
    val legacyState: ConfigProvider,
    val selectionManager: TextFieldSelectionManager,
) : ModifierNodeElement<LegacyAdaptingModifierNode>() {

    override fun create(): LegacyAdaptingModifierNode {
        return LegacyAdaptingModifierNode(service, legacyState, selectionManager)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyTextInputModifier) return false
        if (service != other.service) return false
        if (legacyState != other.legacyState) return false
        if (selectionManager != other.selectionManager) return false
        return true
    }

    override fun hashCode(): Int {
        var h = service.hashCode()
        h = 31 * h + legacyState.hashCode()
        h = 31 * h + selectionManager.hashCode()
        return h
    }

    /**
     * On an attached node, the old service is disposed and detached from the node before the new
     * service is assigned; only an attached node is then registered as the new service's
     * textInputSession.
     */
    override fun update(node: LegacyAdaptingModifierNode) {
        if (node.isAttached) {
            (node.service as AndroidTextInputAdapter).dispose()
            node.service.detach(node)
        }

        node.service = service
        if (node.isAttached) {
            // An existing session on the new service is only logged, then overwritten.
            if (node.service.textInputSession != null) {
                DebugLogger.error("Expected textInputModifierNode to be null")
            }
            node.service.textInputSession = node
        }

        // State and selection manager are copied whether or not the node is attached.
        node.legacyState = legacyState
        node.selectionManager = selectionManager
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(" +
            "serviceAdapter=$service, " +
            "legacyTextFieldState=$legacyState, " +
            "textFieldSelectionManager=$selectionManager" +
            ")"
    }
}
