/*
 * Resume state for ProgressAnimator.animateTo: invokeSuspend stores the result, marks the label,
 * and calls animateTo again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProgressAnimatorContinuation(
    public val owner: ProgressAnimator,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    public var fraction: Float = 0.0f

    public var result: Any? = null

    public var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit tells animateTo it is resuming.
        label = label or Integer.MIN_VALUE
        return owner.animateTo(0.0f, this)
    }
}
