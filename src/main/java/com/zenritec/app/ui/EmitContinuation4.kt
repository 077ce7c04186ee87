/*
 * Saves the state of a suspended emit call. On resume it stores the result, flags the label and
 * calls the owner's emit again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation4(
    val owner: FlowEmitter<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        // Marks the call as resumed before re-entering emit.
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
