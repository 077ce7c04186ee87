/*
 * Handles only key-down events. Key A clears the visible state and sets the content state to
 * CONTENT. Key B asks FocusController to focus the controller and ignores any exception. Both keys
 * report the event as consumed, while other keys return false.
 */
package com.zenritec.app.ui

class KeyEventHandler3(
    val controller: FocusController,
    val visibleState: MutableStateHolder<Boolean>,
    val contentState: MutableStateHolder<ContentState>
) : (KeyEventHolder) -> Boolean {
    override fun invoke(holder: KeyEventHolder): Boolean {
        val keyEvent = holder.keyEvent
        if (KeyEventTypes2.getType(keyEvent) != KeyEventTypeConstants.KEY_DOWN) return false
        return when {
            KeyEventKeys.matches(keyEvent.keyCode.toKeyId(), KeyEventKeys.KEY_A) -> {
                visibleState.value = false
                contentState.value = ContentState.CONTENT
                true
            }
            KeyEventKeys.matches(keyEvent.keyCode.toKeyId(), KeyEventKeys.KEY_B) -> {
                try {
                    FocusController.requestFocus(controller)
                } catch (_: Exception) {
                }
                true
            }
            else -> false
        }
    }
}
