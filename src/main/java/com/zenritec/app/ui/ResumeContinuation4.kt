/*
 * Keeps the state of a suspended SuspendLoader.load call and re-enters that call on resume, with
 * the label and two argument slots recording where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation4(
    op: SuspendLoader,
    resumeWith: ContinuationImpl?
) : ContinuationImpl(resumeWith) {
    @JvmField
    val op: SuspendLoader
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var arg0: Any? = null
    @JvmField
    var arg1: Any? = null

    init {
        this.op = op
    }

    public override fun invokeSuspend(result2: Result<Any?>): Any? {
        this.result = result2
        // Setting the sign bit marks this call as a resumption, so load can tell it from a fresh
        // call even though both arguments are null.
        this.label = this.label or Int.MIN_VALUE
        return this.op.load(null, null, this)
    }
}
