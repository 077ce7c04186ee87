/*
 * Provides the continuation that holds PagingSession.runLocked's state across suspension. Its
 * fields keep the session, the mutex and the session state between resumptions. Each resumption
 * calls runLocked again with this object.
 */
package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.sync.Mutex

class MutexContinuation(
    val owner: PagingSession,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {

    var outer: PagingSession? = null
    var mutex: Mutex? = null

    var state: SessionState? = null

    var result: Any? = null

    var label: Int = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label, the coroutine flag that marks the call as a resumption.
        this.label = label or Int.MIN_VALUE
        return owner.runLocked(this)
    }
}
