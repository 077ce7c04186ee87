/*
 * Holds the saved state of a suspended RequestRunner.execute call: the resume label, the last
 * result, and the options, source, target and step values kept between steps. invokeSuspend stores
 * the incoming result and sets the sign bit of label while keeping its low bits. It then calls
 * outer.execute again, passing null for the five other arguments and this object last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state for [RequestRunner.execute]. */
class SuspendStateContinuation2(
    @JvmField val outer: RequestRunner,
    `$completion`: ContinuationImpl?,
) :
    ContinuationImpl(`$completion`) {
    @JvmField var resultFlags: Int = 0
    @JvmField var lastResult: Any? = null

    @JvmField var label: Int = 0
    @JvmField var savedOptions: RequestOptions? = null
    @JvmField var savedValue: Any? = null

    @JvmField var savedSource: ResultSource? = null
    @JvmField var owner: RequestRunner? = null
    @JvmField var stepState: StepState? = null
    @JvmField var savedTarget: RequestTarget? = null
    @JvmField var stepValue: ImageRequest? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        lastResult = `$result`.value
        label = label or Int.MIN_VALUE

        return outer.execute(null, null, null, null, null, this)
    }
}
