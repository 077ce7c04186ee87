/*
 * Resumes HomeViewModel2.lookupItem. invokeSuspend stores the result, sets the sign bit of label,
 * and re-enters lookupItem with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation2(
    val owner: HomeViewModel2,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var savedArg: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.lookupItem(null, this)
    }
}
