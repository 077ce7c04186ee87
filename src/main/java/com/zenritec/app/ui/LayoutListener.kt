package com.zenritec.app.ui

/**
 * Receives events together with the owner that sent them.
 */
interface LayoutListener : TaggedMarker {
    /**
     * The owner comes with each event, so one listener can serve several owners.
     */
    fun onEvent(owner: LifecycleOwner, event: LifecycleEvent)
}
