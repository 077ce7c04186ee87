/*
 * Records a resumed suspend call's result and re-enters SuspendRunner.run with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class SuspendStateMachine2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var lock: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit of label before re-entering and keeps its lower bits intact.
        label = label or Int.MIN_VALUE
        return SuspendRunner.run(null, null, this)
    }
}
