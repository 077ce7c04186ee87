/*
 * Runs a bottom-sheet action as a no-argument function, in one of two modes fixed by the
 * constructor used.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class StateActionFunction2 private constructor(
    public val mode: Int,
    public val owner: BottomSheetState,
    public val onDone: () -> Unit,
    public val scope: CoroutineScope
) : () -> Unit {

    /**
     * Argument order selects the mode: onDone before scope gives mode 1, and scope before onDone
     * gives mode 0.
     */
    public constructor(
        owner: BottomSheetState,
        onDone: () -> Unit,
        scope: CoroutineScope
    ) : this(1, owner, onDone, scope)

    public constructor(
        owner: BottomSheetState,
        scope: CoroutineScope,
        onDone: () -> Unit
    ) : this(0, owner, onDone, scope)

    override fun invoke() {
        val c = mode
        when (c) {
            0 -> {
                // Mode 0 launches SheetJob only when canHide allows PreviewScope.Hidden, and it
                // passes onDone to the completion handler.
                if (owner.controller.canHide(PreviewScope.Hidden)) {
                    val job = scope.launch(block = SheetJob(owner, null, 3))
                    job.invokeOnCompletion(SheetCompletionHandler(owner, onDone, 0))
                }
            }
            else -> {
                // The cast throws ClassCastException unless the state value is a PreviewScope.
                // Ordinal 1 calls onDone at once.
                when ((owner.controller.state.value as PreviewScope).ordinal) {
                    1 -> onDone()
                    2 -> scope.launch(block = SheetJob(owner, null, 4))
                    else -> scope.launch(block = SheetJob(owner, null, 5))
                }
            }
        }
    }
}
