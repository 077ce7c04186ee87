/*
 * Suspends for one frame callback, then calls bz3.c on focusRequester, catching and dropping any
 * exception it throws.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.awaitInitialFocus(focusRequester: FocusRequester) {
    withFrameNanos { frameTimeNanos ->
        // no-op — just suspend-wait for one frame
    }
    runCatching { focusRequester.requestFocus() }
}
