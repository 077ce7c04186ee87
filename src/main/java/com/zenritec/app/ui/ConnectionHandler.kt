/*
 * Base for handlers owned by a registry whose dispatcher tracks one active handler plus pending
 * and queued handler lists. Detaching unhooks the handler from all of these, and a change to
 * enabled asks the dispatcher to refresh.
 */
package com.zenritec.app.ui

abstract class ConnectionHandler(
    initialInfo: HandlerInfo,
    enabled: Boolean,
) {
    var owner: ListenerRegistry2? = null
    val info: HandlerInfo = initialInfo
    var enabled: Boolean = enabled
    val pendingItems: List<*> = emptyList<Any?>()
    val activeItems: List<*> = emptyList<Any?>()

    abstract fun SyncManager2()

    abstract fun onAttach()

    abstract fun onUpdate(event: HandlerEvent)

    abstract fun onEvent(event: HandlerEvent)

    /**
     * Does nothing unless the handler has an owner and is still in that owner's handlers list.
     * When it was the active handler and activeState is -1, SyncManager2 runs before the active
     * fields are reset.
     */
    fun detach() {
        owner?.let { registry ->

            if (registry.handlers.remove(this)) {
                val dispatcher = registry.dispatcher

                if (this == dispatcher.activeHandler) {
                    if (dispatcher.activeState == -1) {
                        SyncManager2()
                    }
                    dispatcher.activeHandler = null
                    dispatcher.activeState = 0
                    dispatcher.activeInfo = null
                }

                dispatcher.pendingHandlers.remove(this)
                dispatcher.queuedHandlers.remove(this)

                this.owner = null

                dispatcher.refresh()
            }
        }
    }

    fun setActive(active: Boolean) {
        if (enabled != active) {
            enabled = active
            owner?.let { registry ->
                registry.dispatcher?.refresh()
            }
        }
    }
}
