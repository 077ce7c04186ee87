/*
 * Describes a text field's semantics settings as a modifier element that builds and updates an
 * OptionsDialogState node. create copies every constructor value into a new node and points the
 * selection manager's callback at it. update copies the values into an existing node and asks the
 * owning node to refresh semantics when certain flags change or the selection is not collapsed. It
 * rebinds the manager's callback only when the manager instance changes. equals and hashCode cover
 * the same constructor values, so equal elements can be recognised.
 */
package com.zenritec.app.ui

@Marker7
class CoreTextFieldSemanticsModifier(
    val transformedText: DisplayedText,
    val value: TextFieldOutput,
    val state: EditorState,
    val enabled: Boolean,
    val isPassword: Boolean,
    val offsetMapping: PositionMapping,
    val manager: TextSelectionController,
    val imeOptions: InputMethodConfig,
    val focusRequester: FocusController,
) : NodeElement<OptionsDialogState>() {
    override fun create(): ModifierNode {
        val node = OptionsDialogState()
        node.transformedText = transformedText
        node.value = value
        node.state = state
        node.enabled = enabled
        node.hasEpisode = isPassword
        node.offsetMapping = offsetMapping
        node.manager = manager
        node.imeOptions = imeOptions
        node.focusRequester = focusRequester
        // Each create replaces whatever callback the manager held before.
        manager.callback = NodeCallback(node, 4)
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreTextFieldSemanticsModifier) return false
        return transformedText == other.transformedText && value == other.value && state == other.state && enabled == other.enabled && isPassword == other.isPassword && offsetMapping == other.offsetMapping && manager == other.manager && imeOptions == other.imeOptions && focusRequester == other.focusRequester
    }

    override fun hashCode(): Int {
        // Follows the usual multiply-by-31 pattern in field order. 1231 and 1237 are what
        // Boolean.hashCode gives for true and false, so the constant false readOnly slot always
        // adds 1237.
        var hash = transformedText.hashCode()
        hash *= 31
        hash += value.hashCode()
        hash *= 31
        hash += state.hashCode()
        hash *= 31
        // readOnly, always false
        hash += 1237
        hash *= 31
        hash += if (enabled) 1231 else 1237
        hash *= 31
        hash += if (isPassword) 1231 else 1237
        hash *= 31
        hash += offsetMapping.hashCode()
        hash *= 31
        hash += manager.hashCode()
        hash *= 31
        hash += imeOptions.hashCode()
        return hash * 31 + focusRequester.hashCode()
    }

    override fun update(modifier: ModifierNode) {
        val z = modifier as OptionsDialogState
        // The old values are read before the assignments below so that changes can be detected
        // afterwards.
        val oldNode = z.enabled
        val oldNode2 = z.hasEpisode
        val previousImeOptions = z.imeOptions
        val oldNode3 = z.manager
        val newTransformedText = transformedText
        z.transformedText = newTransformedText
        val newValue = value
        z.value = newValue
        val newState = state
        z.state = newState
        val newEnabled = enabled
        z.enabled = newEnabled
        // isPassword is stored under hasEpisode, as in create
        val newIsPassword = isPassword
        z.hasEpisode = newIsPassword
        val newOffsetMapping = offsetMapping
        z.offsetMapping = newOffsetMapping
        val newManager = manager
        z.manager = newManager
        val newImeOptions = imeOptions
        z.imeOptions = newImeOptions
        z.focusRequester = focusRequester
        // Semantics refresh when enabled, the IME options or the password flag changed. They also
        // refresh whenever the new selection is not collapsed: a range from 2 to 5 triggers a
        // refresh even with no flag change.
        if (newEnabled != oldNode || newEnabled != oldNode || newImeOptions != previousImeOptions || newIsPassword != oldNode2 || !StringUtils.isCollapsed(newValue.selection)) {
            NodeUtils.owningNode(z).refreshSemantics()
        }
        // Kotlin's != uses equals, so only a different manager gets a new callback, and an equal
        // manager keeps the one it already has.
        if (newManager != oldNode3) {
            newManager.callback = NodeCallback(z, 0)
        }
    }

    override fun toString(): String {
        return "CoreTextFieldSemanticsModifier(transformedText=" + transformedText + ", value=" + value + ", state=" + state + ", readOnly=" + false + ", enabled=" + enabled + ", isPassword=" + isPassword + ", offsetMapping=" + offsetMapping + ", manager=" + manager + ", imeOptions=" + imeOptions + ", focusRequester=" + focusRequester + ')'
    }
}
