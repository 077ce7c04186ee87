/*
 * Holds touch controller input: a state created by ColorUtils.stateOf from an initial
 * ControllerInputState, and a per-handler map whose rectangles setPointerRect updates.
 * mergeSimulatedInputs overlays chosen controls from a simulated state onto a real one and returns
 * the merged state.
 */
package com.zenritec.app.ui

class TouchInputController {
    val state = ColorUtils.stateOf(ControllerInputState())
    /**
     * LinkedHashMap keeps the handlers in insertion order when iterated.
     */
    val pointerRects = LinkedHashMap<PointerHandler, PointerHandlerState>()

    fun setPointerRect(pointerHandler: PointerHandler, rect: FloatRect) {
        // Only handlers already in the map are updated, and an unknown handler is ignored without
        // creating an entry.
        pointerRects[pointerHandler]?.rect = rect
    }

    companion object {
        @JvmStatic
        fun mergeSimulatedInputs(
            simulatedControlIds: Set<SimulatedControlId>,
            inputState: ControllerInputState,
            simulatedInputState: ControllerInputState,
        ): ControllerInputState {
            // Each listed control takes its value from simulatedInputState, and unlisted controls
            // keep their real values. An empty set returns inputState as it was.
            var modifiedInputState = inputState
            for (controlId in simulatedControlIds) {
                when (controlId) {
                    is SimulatedControlId.AxisControlId -> {
                        // Axis ids carry only a pressed flag, which is true exactly when the id is
                        // in simulatedInputState.pressedIds.
                        modifiedInputState = modifiedInputState.withPressed(
                            controlId.id,
                            controlId.id in simulatedInputState.pressedIds
                        )
                    }
                    is SimulatedControlId.ButtonControlId -> {
                        modifiedInputState = modifiedInputState.withButtonValue(
                            controlId.id,
                            ControllerInputState.buttonValue(
                                simulatedInputState,
                                controlId.id,
                            ),
                        )
                    }
                    is SimulatedControlId.TriggerControlId -> {
                        modifiedInputState = modifiedInputState.withTriggerValue(
                            controlId.id,
                            ControllerInputState.triggerValue(
                                simulatedInputState,
                                controlId.id,
                            ),
                        )
                    }
                }
            }
            return modifiedInputState
        }
    }
}
