/*
 * Continuation that, when resumed, stores the result's internal value, reachable through the
 * file-level suppression. It then sets label's sign bit and calls owner.emitChangedTables again
 * with a null first argument and itself. spilledIndices is an open slot for that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * The owner is kept so every resumption re-enters the same collector.
 */
class ResumableContinuation(@JvmField val owner: ChangedTableCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var spilledIndices: IntArray? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return this.owner.emitChangedTables(null, this as Continuation<Any?>)
    }
}
