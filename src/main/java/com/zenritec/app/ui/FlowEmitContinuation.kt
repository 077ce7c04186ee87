/*
 * Holds the suspended state of PausableFlowCollector.emit: the resume result, a label, and values
 * saved across suspension. The file-level suppression lets invokeSuspend read Result's internal
 * value field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

// Resumes PausableFlowCollector.emit after it has suspended
class FlowEmitContinuation(
    @JvmField val owner: PausableFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var emitted: Any? = null
    @JvmField var previous: Any? = null
    @JvmField var collector: FlowCollector<*>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // emit reads the raw result value, not a boxed Result
        this.result = result.value
        // Sets the top bit of label, then re-enters emit with this continuation.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
