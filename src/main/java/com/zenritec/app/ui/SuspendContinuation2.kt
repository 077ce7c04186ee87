/*
 * Defines a continuation for AccountRepository.getCurrentUser that, on resume, stores the result,
 * sets the top bit of label, and calls getCurrentUser again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation2(
        val owner: com.zenritec.app.ui.AccountRepository,
        completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.getCurrentUser(this)
    }
}
