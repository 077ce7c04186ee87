/*
 * Suspends for one frame callback, then calls bz3.c on focusRequester, catching and dropping any
 * exception it throws.
 */
package com.zenritec.app.screens.activities.radio

import com.zenritec.app.a.bz3
import com.zenritec.app.a.j87
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.awaitInitialFocus(focusRequester: bz3) {
    j87.a(coroutineContext).d { frameTimeNanos ->
        // no-op — just suspend-wait for one frame
    }
    runCatching { bz3.c(focusRequester) }
}
