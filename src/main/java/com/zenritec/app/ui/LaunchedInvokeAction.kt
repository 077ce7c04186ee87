/*
 * A suspending callback that ignores its scope and velocity and runs target.onAction once per
 * call.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope

class LaunchedInvokeAction(
    @JvmField val target: ScreenViewModel2,
) : suspend (CoroutineScope, Float) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
        velocity: Float,
    ) {
        target.onAction.invoke()
    }
}
