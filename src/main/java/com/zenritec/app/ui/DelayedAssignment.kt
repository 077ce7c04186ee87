package com.zenritec.app.ui

import kotlinx.coroutines.delay

/**
 * Waits for the initial delay, emits [request] and then stores it on [owner].
 */
class DelayedAssignment(
    private val focusPolicy: InteractionSink,
    private val request: InteractionTypes.Request,
    private val owner: FontLoaderHolder,
) {

    suspend fun run() {
        // If the coroutine is cancelled during the delay, the request is neither emitted nor
        // stored.
        delay(DelayDefaults.initialDelayMillis)

        focusPolicy.emit(request)
        // The request is stored only after emit returns.
        owner.pendingRequest = request
    }
}
