/*
 * Runs a suspend block with a ContextualState receiver. A new state is built on each call from the
 * stored holder and the calling scope's coroutine context.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope

class ScopedSuspendLambda(
    private val block: suspend ContextualState.() -> Unit,
    private val stateHolder: MutableStateHolder?,
    private val variant: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val ctx = ContextualState(stateHolder, scope.coroutineContext)
        block(ctx)
    }
}
