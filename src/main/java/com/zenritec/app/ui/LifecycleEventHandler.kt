/*
 * Dispatches lifecycle events in one of two modes chosen by kind, casting the three untyped
 * constructor values to match. In mode 0, ON_START runs the observer on the target and keeps its
 * result in the ref; ON_STOP calls onFinished on that result and clears it. In any other mode, the
 * handler adds a provider to the host's list on the event that reaches the given stage and removes
 * it on that stage's exit event, calling onChanged after each. ON_DESTROY removes the provider
 * through the host instead.
 */
package com.zenritec.app.ui

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

class LifecycleEventHandler(
    val owner: Any,
    val holderRef: Serializable,
    val observerFn: Any,
    val kind: Int,
) : LifecycleListener {

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleSource, event: LifecycleEvent) {
        when (kind) {
            0 -> {
                val target = owner as LifecycleTarget
                val ref = holderRef as Ref.ObjectRef<Any?>
                val observe = observerFn as (LifecycleTarget) -> Any?
                when (event) {
                    LifecycleEvent.ON_START -> ref.element = observe(target)
                    LifecycleEvent.ON_STOP -> {
                        (ref.element as OnFinishedListener?)?.onFinished()
                        // Clearing the ref means a repeated ON_STOP finds null and calls
                        // onFinished only once.
                        ref.element = null
                    }
                    else -> Unit
                }
            }
            else -> {
                val registry = owner as ProviderHost
                val state = holderRef as LifecycleStage
                val provider = observerFn as ProviderEntry
                val stopHandler: Runnable = registry.onChanged
                val providers: CopyOnWriteArrayList<ProviderEntry> = registry.providers
                // Event that brings the lifecycle up to the given state
                val addEvent = when (state.ordinal) {
                    // Only ordinals 2 to 4 map to an event; for any other stage addEvent is null,
                    // so no event takes the add branch.
                    2 -> LifecycleEvent.ON_CREATE
                    3 -> LifecycleEvent.ON_START
                    4 -> LifecycleEvent.ON_RESUME
                    else -> null
                }
                when (event) {
                    addEvent -> {
                        providers.add(provider)
                        stopHandler.run()
                    }
                    // The host's remove handles this case itself; onChanged is not run here,
                    // unlike the other two branches.
                    LifecycleEvent.ON_DESTROY -> registry.remove(provider)
                    LifecycleEventRules.exitEvent(state) -> {
                        providers.remove(provider)
                        stopHandler.run()
                    }
                    else -> Unit
                }
            }
        }
    }
}
