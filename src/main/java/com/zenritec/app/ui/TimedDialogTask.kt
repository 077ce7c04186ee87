/*
 * A suspending task where kind decides the types of receiver, payload and callback: 0 sets a view
 * model's target state and runs an input flow, 1 logs in through LoginActivity's authService, 2
 * executes a task on a TaskRunner2, and any other kind runs an action under a 1500 ms timeout,
 * then closes a LoadingDialog.
 */
package com.zenritec.app.ui

import com.zenritec.app.screens.activities.LoginActivity
import kotlinx.coroutines.withTimeout

class TimedDialogTask(
    private val receiver: Any,
    private val payload: Any?,
    private val callback: Any?,
    private val kind: Int
) : suspend () -> Any? {

    /**
     * Shortcut that fixes kind to 2.
     */
    constructor(runner: TaskRunner2, task: Task<Any>, block: Function2<Any, Any, Any>) :
        this(runner, task, block, 2)

    override suspend fun invoke(): Any? =
        when (kind) {
            0 -> {
                val viewModel = receiver as ScreenViewModel<Any?>
                viewModel.targetState.value = payload
                FlowUtils.runWithInputs(
                    StateUpdater(viewModel, 4),
                    MultiBranchSuspendLambda(callback as Function4<Any?, Any?, Any?, Any?, Any?>, viewModel, null, 3)
                )
                Unit
            }
            1 -> (receiver as LoginActivity).authService.login(payload as String, callback as String)
            2 -> (receiver as TaskRunner2).execute(payload as Task<Any>, callback as Function2<Any, Any, Any>)
            else -> {
                val dialog = receiver as LoadingDialog
                val autoDismiss = callback as InputPolicy
                val action = payload as AuthActionCoroutine
                try {
                    withTimeout(1500L, CoroutineTask(22, action, null))
                } finally {
                    if (autoDismiss != InputPolicy.PreventUserInput) {
                        dialog.dismiss()
                    }
                }
                Unit
            }
        }
}
