/*
 * Resumes a suspended CallRunner.execute call. It keeps the resumed value, sets the top bit of
 * state to flag the resumption, and calls execute again, passing itself.
 */
package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(
    val outer: CallRunner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    lateinit var owner: CallRunner
    lateinit var callState: CallState
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return CallRunner.execute(outer, null, this)
    }
}
