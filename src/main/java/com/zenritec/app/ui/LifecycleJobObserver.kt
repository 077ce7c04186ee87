/*
 * Ties a coroutine job to lifecycle events. The start event launches block in scope wrapped with
 * the mutex, and the stop event cancels and forgets that job. The destroy event resumes the
 * waiting continuation, and jobRef holds the job so later events can reach it.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

/** Runs [block] between [startEvent] and [stopEvent] and resumes [continuation] on destroy. */
class LifecycleJobObserver(
    val startEvent: LifecycleEvent,
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val stopEvent: LifecycleEvent,
    val continuation: CancellableContinuation<Unit>,
    val mutex: Mutex,
    val block: suspend CoroutineScope.() -> Unit
) : LifecycleStateObserver {

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleSource, event: LifecycleEvent) {
        if (event == startEvent) {
            jobRef.element = scope.launch(
                block = AppCoroutines(mutex, block, null) as suspend CoroutineScope.() -> Unit
            )
            // Returning here means an event equal to startEvent is never also checked against
            // stopEvent or ON_DESTROY.
            return
        }
        if (event == stopEvent) {
            val job = jobRef.element
            job?.cancel()
            jobRef.element = null
        }
        // This runs after the stop branch, so when stopEvent is ON_DESTROY the job is cancelled
        // before the continuation resumes.
        if (event == LifecycleEvent.ON_DESTROY) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
