/*
 * Resumes HomeViewModel2.loadExplore: invokeSuspend keeps the result in lastResult, sets the sign
 * bit of continuationLabel and calls loadExplore again with this object, returning what it
 * returns.
 */
package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RepositoryCallContinuation(
    val repository: HomeViewModel2,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var savedState: Any? = null
    var lastResult: Any? = null
    var continuationLabel = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // mark the call as resuming
        continuationLabel = continuationLabel or Int.MIN_VALUE
        val result = repository.loadExplore(this)
        return result
    }
}
