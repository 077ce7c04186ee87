/*
 * Suspend-function continuation bound to an AsyncOperation: each resume stores the result value,
 * sets the top bit of label, then re-enters owner.execute with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationWrapper2(
    @JvmField val owner: AsyncOperation,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
