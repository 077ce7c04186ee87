/*
 * Continuation that stores the resumed result and sets the sign bit of label before re-entering
 * AccountRepository.getSession with itself.
 */
package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation4(
    val outer: AccountRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.getSession(this)
    }
}
