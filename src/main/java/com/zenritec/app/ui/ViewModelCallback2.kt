/*
 * Handles dialog text events for an OptionsDialogState, chosen by kind. Kind 0 marks the text as
 * just filled and highlighted, then emits the filled text as a prompt. Kind 1 appends the pending
 * item's value to a list. Every other kind emits the content of an annotated text.
 */
package com.zenritec.app.ui

import kotlin.jvm.functions.Function1

class ViewModelCallback2(
    private val state: OptionsDialogState,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val input = value as FillValue
                state.textState.justFilled.value = true
                state.textState.fillHighlighted.value = true
                OptionsDialogState.emitPrompt(state.textState, input.text() as String, state.prompt)
                return true
            }
            1 -> {
                val list = value as MutableList<Any?>
                // When no item is pending, it returns false and leaves the list unchanged.
                return if (state.textState.pendingItem() != null) {
                    list.add(state.textState.pendingItem()!!.value)
                    true
                } else false
            }
        }

        val annotated = value as AnnotatedText
        OptionsDialogState.emitPrompt(state.textState, annotated.text, state.prompt)
        return true
    }
}
