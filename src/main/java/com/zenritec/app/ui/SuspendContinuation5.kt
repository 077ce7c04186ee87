/*
 * Holds resumption state for SuspendLoader.load. Each resume stores the incoming result in input,
 * sets the sign bit of state, and calls load again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation5(
    val owner: SuspendLoader,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var input: Any? = null
    var state: Int = 0

    override fun invokeSuspend(e: Result<Any?>): Any? {
        input = e
        state = state or Int.MIN_VALUE
        return owner.load(null, this)
    }
}
