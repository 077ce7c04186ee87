/*
 * Continuation that stores each incoming result and sets the sign bit of label when resumed. It
 * then hands itself to the owner's dispatch and returns what that returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResultStateContinuation(
    private val owner: Dispatcher,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    private var result: Any? = null
    private var lastResult: Result<Any?>? = null
    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        label = label or Int.MIN_VALUE
        return owner.dispatch(null, this)
    }
}
