/*
 * Continuation for owner.animate. On resume it keeps the result value and sets the sign bit of
 * label, leaving its lower bits as they were. It then calls animate again with null and itself and
 * returns whatever animate returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationWrapper(
    val owner: AnimationOwner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var fn: Function<*>? = null
    var onComplete: (() -> Unit)? = null
    var amount: Float = 0f
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label.or(Int.MIN_VALUE)
        return owner.animate(null, null, this)
    }
}
