/*
 * Resumes AccountRepository.login after it suspends: invokeSuspend stores the delivered value,
 * flags label and calls login again, passing itself so login can read its saved state from these
 * fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AuthContinuation(
    val repository: AccountRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var savedA: Any? = null
    var savedB: Any? = null
    var savedC: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label as the resume marker for login, leaving the lower bits
        // unchanged.
        label = label or Int.MIN_VALUE
        // Re-invoke the suspend function with this continuation to resume execution
        @Suppress("UNCHECKED_CAST")
        val login = AccountRepository::login as (AccountRepository, Any?, Any?, Continuation<Any?>) -> Any?
        return login(repository, null, null, this)
    }
}
