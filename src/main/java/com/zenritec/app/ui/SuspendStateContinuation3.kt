/*
 * Resumption object for HomeViewModel2.loadRelated: invokeSuspend stores the incoming Result, sets
 * the sign bit of label and calls loadRelated again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateContinuation3(
    @JvmField val owner: HomeViewModel2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Lower bits are kept: label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return HomeViewModel2.loadRelated(owner, this)
    }
}
