/*
 * Holds the locals of PagingSession.runLocked while it is suspended, and on resumption passes
 * itself back to that call.
 */
package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

/** Continuation state of [PagingSession.runLocked]. */
class MutexLockContinuation(
    val outer: PagingSession,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var stateFlags: Int = 0
    var pendingValue: Any? = null
    var mutex: Mutex? = null
    var lockToken: Any? = null
    var lockOwner: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Each resume stores the Result wrapper itself, not its unwrapped value, and sets the sign
        // bit of stateFlags before re-entering runLocked.
        this.result = result
        stateFlags = stateFlags or Int.MIN_VALUE
        return outer.runLocked(this)
    }
}
