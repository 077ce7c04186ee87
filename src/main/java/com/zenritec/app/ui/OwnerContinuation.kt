/*
 * Resumes a suspended LayoutNode.measureRoot: each resumption stores the result, sets the top bit
 * of label and calls measureRoot again for the same owner, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuazione usata quando [LayoutNode.measureRoot] viene sospesa.
 */
class OwnerContinuation(
    val owner: LayoutNode,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(e: Result<Any?>): Any? {
        this.result = e.value
        this.label = this.label or Int.MIN_VALUE
        return LayoutNode.measureRoot(owner, null, this)
    }

    var lastItem: VelocityEvent? = null
}
