package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits for the long-press timeout, fires the long click and clears the node's pending press state.
 */
class DelayedCleanupCoroutine(val node: LongClickNode) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val timeout = NodeLocals.currentValue(node, UiLocals.viewConfiguration).longPressTimeoutMillis()
        // delay is cancellable. If the job is cancelled during the wait, nothing below runs: no
        // long click fires and the pending state stays as it was.
        delay(timeout)
        node.onLongClick?.invoke()
        if (node.hapticFeedbackEnabled) {
            val haptics = NodeLocals.currentValue(node, UiLocals.hapticFeedback)
            haptics.perform(0)
        }
        // Set only after the long click callback and the haptic feedback have run.
        node.longClickFired = true
        node.pendingJob?.cancel()
        node.pendingJob = null
        node.pendingPress = null
    }
}
