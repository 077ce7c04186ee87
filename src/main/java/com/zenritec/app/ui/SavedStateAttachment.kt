/*
 * Registers a state handle's provider under a key and watches a lifecycle. attach works once until
 * an ON_DESTROY event clears attached and removes the observer; a second attach before that fails
 * its check.
 */
package com.zenritec.app.ui

class SavedStateAttachment(@JvmField val key: String, @JvmField val handle: StateHandle) :
    LifecycleEventObserver, AutoCloseable {

    @JvmField
    var attached = false

    fun attach(registry: StateRegistry, lifecycle: LifecycleHandle) {
        check(!attached) { "Already attached to lifecycleOwner" }
        attached = true
        // We detach this in onDestroy()
        lifecycle.addObserver(this)
        val provider = handle.holder.provider
        registry.registerProvider(key, provider)
    }

    override fun close() {
    }

    override fun onEvent(source: LifecycleOwner, event: LifecycleEvent) {
        if (event == LifecycleEvent.ON_DESTROY) {
            attached = false
            source.getLifecycle().removeObserver(this)
        }
    }
}
