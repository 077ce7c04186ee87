/*
 * Keeps the locals of ResumableTask.runSuspending while the coroutine is suspended. The saved
 * value, scope, index and count fields hold those locals, result holds the value it resumes with,
 * and label holds its resume position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl untuk ResumableTask.runSuspending — menyimpan data saat coroutine suspend
class ResumeContinuation5(owner: ResumableTask, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    @JvmField
    var savedValue: Any? = null
    @JvmField
    var savedScope: SuspendedScope? = null
    @JvmField
    var savedIndex: Int = 0
    @JvmField
    var savedCount: Int = 0
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    val owner: ResumableTask = owner

    /**
     * Stores the result and sets the sign bit of label. It then calls runSuspending again with
     * null arguments and this continuation, so the same call picks up its saved fields.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Int.MIN_VALUE
        return ResumableTask.runSuspending(owner, null, null, this)
    }
}
