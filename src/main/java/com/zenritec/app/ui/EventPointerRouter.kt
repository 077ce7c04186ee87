/*
 * Turns raw pointer events into controller input. Each unconsumed change is assigned to one of the
 * view model's trackers, converted into that tracker's normalized coordinates and passed to its
 * source. The sources run one after another, each handing its state to the next, so tracker order
 * matters. After every event the combined result is merged with two other state holders into
 * viewModel.state.
 */
package com.zenritec.app.ui

class EventPointerRouter(
    val viewModel: TouchInputController,
    val sourceState: ValueHolder<Set<*>>,
    val layoutState: ValueHolder<ControllerInputState>,
    val mapper: MutableStateHolder,
) {

    suspend fun route(scope: PointerEventScope) {
        var event = scope.nextPointerEvent(PointerEventPass.Main)

        while (true) {
            // Turn the pointer changes of the event into pointer data
            val events = event.changes.asSequence()
                .filter { !it.isConsumed }
                .map { change -> mapper.toPointerData(change) }

            // Group events by source: a pointer already tracked stays with its tracker,
            // any other pointer goes to the tracker whose rect contains it
            val trackers = viewModel.trackers
            // A pointer whose id already belongs to a tracker stays with that tracker, even after
            // it leaves the tracker's rect.
            val trackedIds = trackers.values.flatMap { it.pointerIds }.toSet()
            val eventsBySource = events.groupBy { pointer ->
                if (pointer.pointerId in trackedIds) {
                    trackers.values.find { pointer.pointerId in it.pointerIds }?.source
                } else {
                    // Where rects overlap, the first tracker in iteration order wins. A pointer
                    // outside every rect gets a null key.
                    trackers.values.find { pointer.position in it.rect }?.source
                }
            }

            var mergedState = ControllerInputState()
            for (simulator in trackers.values) {
                val pointers = eventsBySource[simulator.source].orEmpty().map { pointer ->
                    val relative = pointer.position - simulator.rect.topLeft
                    // Maps the rect onto -1..1 on each axis. For example, with rect left 100,
                    // width 200 and x 250, mappedX is 150/200 = 0.75, which becomes 2*(0.75-0.5) =
                    // 0.5.
                    val mappedX = relative.x / (simulator.rect.width)
                    val mappedY = relative.y / (simulator.rect.height)
                    PointerData(
                        pointerId = pointer.pointerId, position = Offset(
                            x = 2 * (mappedX - 0.5f), y = 2 * (mappedY - 0.5f)
                        )
                    )
                }
                    .filter { pointer -> pointer.position.getDistance() <= 1 || pointer.pointerId in simulator.pointerIds }
                // New pointers count only inside the unit circle, while tracked ones are kept
                // anywhere. process receives the state built by earlier sources and returns the
                // next state plus the ids this tracker now owns.
                val result =
                    simulator
                        .source
                        .process(
                            pointers, mergedState, simulator.pointerIds, simulator.data
                        )
                mergedState = result.state
                simulator.pointerIds = result.pointerIds
            }
            viewModel.state.value = TouchInputController.mergeSimulatedInputs(
                sourceState.value,
                mergedState,
                layoutState.value
            )
            event = scope.nextPointerEvent(PointerEventPass.Main)
        }

    }
}
