/*
 * When resumed, it stores the result, sets the top bit of label and calls owner.fetch again with
 * null arguments and itself. That lets fetch read its saved fields from this instance and carry on
 * from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for one suspend call — same locals as `SuspendingFetcher.fetch`, kept on suspend. */
class ResumeContinuation(
    val owner: SuspendingFetcher,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var name: String? = null
    var block: Function1<*, *>? = null
    var scope: FetchScope? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return this@ResumeContinuation.owner.fetch(null, null, this)
    }
}
