/*
 * A coroutine continuation that, when resumed, stores the result, sets the sign bit of label, and
 * calls outer.execute again with itself as the continuation.
 */
package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation(
    val outer: SuspendOwner,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var delegate: SuspendOwner? = null
    var state: SuspendState? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return outer.execute(null, this)
    }
}
