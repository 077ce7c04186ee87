/*
 * Turns raw key events into writes on two caller-owned state holders, so anything reading those
 * holders reacts to the change. Each key code is converted to a long key and checked against the
 * KeyEventKeys constants, toggle keys first and then direction keys.
 */
package com.zenritec.app.ui

/**
 * Handles key-down events: the toggle keys flip [visibleState], and the direction keys
 * show it when hidden. Whenever it ends up visible, [modeState] switches to the controls.
 * Returns whether the event was consumed.
 */
class KeyShortcutHandler(
    private val visibleState: MutableStateHolder<Boolean>,
    private val modeState: MutableStateHolder<ContentState>,
) : (KeyEventHolder) -> Boolean {

    override fun invoke(event: KeyEventHolder): Boolean {
        val keyEvent = event.keyEvent
        val type = KeyEventTypes2.typeOf(keyEvent)
        // Any event type other than key-down returns false without touching either state.
        return when (type) {
            KeyEventTypeConstants.keyDown -> {
                val key = keyEvent.keyCode.toLongKey()
                when {
                    KeyEventKeys.matches(
                        key,
                        KeyEventKeys.keyToggle,
                    ) || KeyEventKeys.matches(
                        key,
                        KeyEventKeys.keyToggleAlt,
                    ) -> {
                        // The state is read again after the write, so the mode follows the new
                        // value: going from hidden to visible sets CONTROLS, and going to hidden
                        // leaves modeState unchanged.
                        visibleState.setBooleanValue(visibleState.getBooleanValue().not())
                        if (visibleState.getBooleanValue()) modeState.value = ContentState.CONTROLS
                        true
                    }

                    (
                        KeyEventKeys.matches(
                            key,
                            KeyEventKeys.dpadUp,
                        ) || KeyEventKeys.matches(
                            key,
                            KeyEventKeys.dpadDown,
                        ) || KeyEventKeys.matches(
                            key,
                            KeyEventKeys.dpadLeft,
                        ) || KeyEventKeys.matches(
                            key,
                            KeyEventKeys.dpadRight,
                        )
                        ) && !visibleState.getBooleanValue() -> {
                        // Direction keys are consumed only while hidden; once visible they reach
                        // the else branch and return false.
                        visibleState.setBooleanValue(true); modeState.value =
                        ContentState.CONTROLS; true
                    }

                    else -> {
                        false
                    }
                }
            }

            else -> {
                false
            }
        }
    }
}
