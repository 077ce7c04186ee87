/*
 * Continuation that resumes a suspended FlowEmitter.emit call: on each resumption it stores the
 * result, sets the top bit of label and calls emit again, passing itself, so the suspended state
 * machine continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation<T>(
    val collector: FlowEmitter<T>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return (collector as FlowEmitter<Any?>).emit(null, this)
    }
}
