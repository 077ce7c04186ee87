/*
 * Suspends on the owner's uploadImage with a null argument and returns its result.
 */
package com.zenritec.app.ui

class StateMachineContinuation5(private val owner: AccountRepository) {
    suspend fun invokeSuspend() = owner.uploadImage(null)
}
