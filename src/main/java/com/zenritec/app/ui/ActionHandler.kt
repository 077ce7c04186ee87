/*
 * Dispatches one callback on a shared TextInputState, with kind choosing the branch: set an image
 * source, apply a text-field change, forward a key action, or store focus. Each branch casts its
 * argument to the type that branch expects.
 */
package com.zenritec.app.ui

import kotlin.Unit

/**
 * Callback of a [TextInputState], selected by [kind].
 */
class ActionHandler(val owner: TextInputState, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val source = value as ImageSource
            owner.currentTarget()?.source = source
            Unit
        }
        1 -> {
            val value = value as TextFieldOutput
            // Only a real text change clears the selection, and a set pendingFlag is consumed once
            // in place of collapsing expanded.
            if (value.state.text != owner.annotated?.text) {
                owner.selectionState.value = Selection.None
                if (owner.pendingFlag.value) {
                    owner.pendingFlag.value = false
                } else {
                    owner.expanded.value = false
                }
            }
            TextRange2.Zero.let {
                owner.selection.value = it
                owner.composition.value = it
            }
            owner.onValueChange(value)
            owner.view.invalidate()
            Unit
        }
        2 -> {
            owner.keyHandler.handle((value as ImageAction).value)
            Unit
        }
        3 -> owner.keyHandler.handle((value as ImageAction).value)
        else -> (value as Boolean).let { owner.isFocused.value = it }
    }
}
