/*
 * Suspending helpers on ViewModelHost that forward to its controller. The two event variants
 * differ only in the Boolean passed to dispatch, and the timer helper returns settle's result.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.delay

suspend fun ViewModelHost.userInputAfterDelay(delayMillis: Long) {
    controller.runWithPriority(InputPolicy.UserInput) { delay(delayMillis) }
}

suspend fun ViewModelHost.eventAfterDelay(delayMillis: Long) {
    controller.dispatch(delayMillis, true)
}
suspend fun ViewModelHost.persistentEventAfterDelay(delayMillis: Long) {
    controller.dispatch(delayMillis, false)
}

suspend fun ViewModelHost.timerHelperAfterDelay(delayMillis: Long) =
    controller.settle(delayMillis)
