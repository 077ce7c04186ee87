/*
 * Continuation that, when resumed, stores the result's value and sets the sign bit of label. It
 * then calls lock.runLocked again, passing itself as the continuation. The file-level suppression
 * is what allows reading Result's internal value field, and owner, mutex and result are open slots
 * for that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.sync.Mutex

class MutexLockContinuation2(@JvmField val lock: IndexedItemStore, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField var owner: IndexedItemStore? = null
    @JvmField var mutex: Mutex? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return lock.runLocked(this as Continuation<Any?>)
    }
}
