/*
 * Builds a flow from the state and passes each emitted value to a suspend block, and collectLatest
 * cancels a still-running block when a newer value arrives.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CollectLatestLambda(
    val state: ViewModelState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ComposeStateFactory.createFlow(SwitchInvoker(state, 3)).collectLatest(
            MultiBranchSuspendLambda(
                19,
                state,
                null,
            ),
        )
        return Unit
    }
}
