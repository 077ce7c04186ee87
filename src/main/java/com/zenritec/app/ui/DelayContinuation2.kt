/*
 * Keeps the state of DelayedTask.runAfter while the coroutine is suspended. The saved time, block
 * and ref fields hold that call's locals, result holds the value it resumes with, and label holds
 * its resume position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// ContinuationImpl untuk DelayedTask.runAfter — menyimpan data saat coroutine suspend
class DelayContinuation2(owner: DelayedTask, continuation: ContinuationImpl?) :
    ContinuationImpl(continuation) {
    @JvmField
    var savedTime: Long = 0L
    @JvmField
    var savedBlock: Function0<Any?>? = null
    @JvmField
    var savedRef: Ref.ObjectRef<Any?>? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    @JvmField
    val owner: DelayedTask = owner

    /**
     * Stores the resume result and sets the sign bit of label. It then calls runAfter again with
     * this continuation in place of the time and block arguments.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Int.MIN_VALUE
        return owner.runAfter(0L, null, this)
    }
}
