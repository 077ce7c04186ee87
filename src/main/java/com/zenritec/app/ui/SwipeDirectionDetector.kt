/*
 * On each input event it picks one pointer and stores that pointer's snapped direction for the
 * slot. It picks the first already-tracked pointer, otherwise the first in the list. That
 * pointer's id is returned as the new tracked set. With no pointers, the slot is set to hw7.d and
 * nothing stays tracked.
 */
package com.zenritec.app.ui

import androidx.compose.ui.geometry.Offset

import com.zenritec.app.ui.hw7

// Maps the movement of the tracked pointer onto the nearest configured swipe direction.
class SwipeDirectionDetector(
    val slot: InputSlot,
    val directions: List<SwipeDirection>
) : PointerDetector {

    override fun detect(
        pointers: ArrayList<TrackedPointer>,
        inputState: ControllerInputState,
        trackedIds: Set<Long>,
        extra: Any?
    ): InputResult {
        // Computing this before the empty check does no harm, since firstOrNull on an empty list
        // returns null.
        val tracked = pointers.firstOrNull { trackedIds.contains(it.id) }
        if (pointers.isEmpty()) {
            return InputResult(inputState.withDirection(slot, hw7.d), emptySet())
        }
        if (tracked != null) {
            return InputResult(inputState.withDirection(slot, directionOf(tracked)), setOf(tracked.id))
        }
        val first = pointers.first()
        return InputResult(inputState.withDirection(slot, directionOf(first)), setOf(first.id))
    }

    fun directionOf(pointer: TrackedPointer): Offset {
        val delta = pointer.delta
        // Movements this small count as no direction
        if (delta.getDistance() < 0.025) {
            return Offset.Zero
        }
        // The directions list must not be empty, since minBy throws on an empty list.
        val vector = directions.minBy { it.distanceTo(delta) }.vector
        // The y component is flipped, so a chosen vector (0, 1) is returned as (0, -1).
        return vector.copy(y = -vector.y)
    }
}
