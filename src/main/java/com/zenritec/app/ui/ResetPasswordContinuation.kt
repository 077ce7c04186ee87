/*
 * Resume state for HomeViewModel2.isFavorite: invokeSuspend stores the result, marks the label,
 * and re-enters isFavorite with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResetPasswordContinuation(
    public val owner: HomeViewModel2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    public var savedValue: Any? = null

    public var result: Any? = null

    public var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit tells isFavorite it is resuming.
        label = label or Integer.MIN_VALUE
        return owner.isFavorite(null, this)
    }
}
