/*
 * Continuation for viewModel.isInHistory. On resume it stores the value in value (result is not
 * touched here) and sets the sign bit of label. It then calls isInHistory with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ViewModelContinuation(val viewModel: HomeViewModel2, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var value: Any? = null
    var label: Int = 0
    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.value = value.value
        this.label = this.label.or(Int.MIN_VALUE)
        return viewModel.isInHistory(null, this)
    }
}
