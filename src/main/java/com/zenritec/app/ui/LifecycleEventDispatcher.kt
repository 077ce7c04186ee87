/*
 * Forwards an event to observer while state is held at the lower of the current and target states,
 * then sets state to the target; state, observer and owner must be non-null first.
 */
package com.zenritec.app.ui

class LifecycleEventDispatcher {
    @JvmField
    var state: LifecycleState? = null

    @JvmField
    var observer: LifecycleEventListener? = null

    fun onEvent(owner: LifecycleHost?, event: LifecycleEvent) {
        val targetState = event.targetState
        state = minOf(targetState, state!!)
        observer!!.onEvent(owner!!, event)
        state = targetState
    }
}
