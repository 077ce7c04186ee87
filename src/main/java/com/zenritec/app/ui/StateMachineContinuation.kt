/*
 * Holds a suspended call's state: its result, label, indices and block. When resumed, it stores
 * the result and sets the label's sign bit. It then re-enters owner.dispatch with three nulls and
 * itself as the last argument.
 */
package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation(
    val owner: Dispatcher,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0
    var indices: IntArray? = null
    var block: Function0<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.dispatch(
            null,
            null,
            null,
            this
        )
    }
}
