/*
 * Resumes ProgressAnimator.runAnimation. invokeSuspend stores the incoming result, sets the sign
 * bit of label, and calls runAnimation again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation3(
    val owner: ProgressAnimator,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.runAnimation(this)
    }
}
