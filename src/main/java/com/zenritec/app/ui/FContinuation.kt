/*
 * Keeps the state of a suspended FilterOption.execute call so it can resume. invokeSuspend stores
 * the result, sets the top bit of label while keeping its lower bits, and calls execute again with
 * false and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of FilterOption.execute.
class FContinuation(
    @JvmField val owner: FilterOption,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var wasCancelled = false

    @JvmField
    var resultHolder: ResultHolder? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return owner.execute(false, this)
    }
}
