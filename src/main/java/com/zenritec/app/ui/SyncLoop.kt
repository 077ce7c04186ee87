/*
 * Runs a drag-scroll loop. Each pass scrolls the receiver by the adjusted drag delta and reports
 * the consumed amount along the owner's axis. The loop ends once the current event is constrained.
 * Otherwise it suspends for the next event and records it in the trackers. It then merges in one
 * more queued event, if there is one.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

class SyncLoop(val owner: ScrollDispatcher, val pipe: EventBus, val state: Ref.ObjectRef<DragEvent>) {

    suspend operator fun invoke(value: ScrollReceiver) {
        while (true) {
            val delta = pipe.adjustDelta(pipe.project(state.element.minimum))
            val axis = owner.axis
            val offset = axis.toOffset(axis.orient(delta))
            axis.report(axis.project(value.scrollBy(ScrollSource.DRAG, offset)))
            if (state.element.constrained) {
                return
            }
            // Wait for the next event on the channel
            state.element = coroutineScope(AwaitEventBlock(owner.events, null))
            val current = state.element
            // The packed position holds the horizontal float in its high 32 bits and the vertical
            // float in its low 32 bits.
            owner.tracker.horizontal.add(Float.fromBits((current.minimum shr 32).toInt()), current.timestamp)
            owner.tracker.vertical.add(Float.fromBits((current.minimum and 0xffffffffL).toInt()), current.timestamp)
            val next = ScrollDispatcher.poll(owner.events)
            if (next != null) {
                owner.tracker.horizontal.add(Float.fromBits((next.minimum shr 32).toInt()), next.timestamp)
                owner.tracker.vertical.add(Float.fromBits((next.minimum and 0xffffffffL).toInt()), next.timestamp)
                state.element = state.element.merge(next)
            }
        }
    }
}
