/*
 * Continuation that resumes TransferSession.execute: it stores the result, sets the label's sign
 * bit and calls execute again with itself, while label, stateMachine and lambda keep state between
 * suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda

class ResumeContinuation2(@JvmField val owner: TransferSession, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField var label: Int = 0
    @JvmField var stateMachine: InputPolicy? = null
    @JvmField var lambda: SuspendLambda? = null
    @JvmField var result: Any? = null
    override fun invokeSuspend(res: Result<Any?>): Any? {
        result = res.value
        label = label or Int.MIN_VALUE
        return owner.execute(null, null, this)
    }
}
