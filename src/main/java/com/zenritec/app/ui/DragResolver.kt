/*
 * Reports Drag when awaitDragStart returns an event and the value stored through its callback
 * isn't the unspecified marker. Otherwise the current event's first change decides: a released
 * pointer is consumed and gives Up, and anything else gives Cancel.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref

object DragResolver {
    suspend fun PointerInputScope.resolveDrag(
        touchSlop: Long,
        startTimeMillis: Ref.LongRef
    ): DragResult {
        val nextEvent = PointerEvents.awaitDragStart(this, touchSlop) { startTimeMillis.element = it }

        // Both packed halves NaN means the position is unspecified
        if (nextEvent != null && (startTimeMillis.element and 0x7fffffff7fffffffL) != 9205357640488583168L) {
            return DragResult.Drag
        }

        val upEvent = currentEvent.changes.first()

        if (PointerChanges.isUp(upEvent)) {

            upEvent.consume()

            return DragResult.Up
        } else {
            return DragResult.Cancel
        }

    }

}
