/*
 * Continuation for owner.awaitDelay. On resume it stores the value and sets the sign bit of label,
 * keeping its lower bits. It then re-enters awaitDelay with 0L and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelayContinuation(val owner: ProgressAnimator, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label.or(Int.MIN_VALUE)
        return owner.awaitDelay(0L, this)
    }
}
