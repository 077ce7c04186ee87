/*
 * Tracks how many interactions are in progress: press starts count up, and both ReleaseEvent and
 * EmitterValue count down. It invalidates the activity's owner node only when the resulting active
 * flag actually changes.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Counts started interactions minus ended ones and invalidates the owner when activity flips. */
class ActiveCounterCollector(val activeCount: Ref.IntRef, val activity: MainActivity) :
    FlowCollector<InteractionEvent> {

    override suspend fun emit(value: InteractionEvent) {
        if (value is PressEvents.Request2) {
            activeCount.element++
        } else if (value is ReleaseEvent) {
            activeCount.element--
        } else if (value is EmitterValue) {
            activeCount.element--
        }
        var active = true
        // Any count of zero or below counts as inactive, including a negative count after extra
        // ends, and the flag is rechecked even for events that leave the count alone.
        if (activeCount.element <= 0) {
            active = false
        }
        if (activity.hasActiveInteractions != active) {
            activity.hasActiveInteractions = active
            NodeOwnerProvider.ownerOf(activity).invalidate()
        }
    }
}
