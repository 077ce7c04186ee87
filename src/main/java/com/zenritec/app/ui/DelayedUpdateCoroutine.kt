/*
 * Waits a fixed delay, sends the request on the channel and then stores it as the target's pending
 * value.
 */
package com.zenritec.app.ui

private suspend fun delayedUpdate(updater: EventChannel, value: Resource2.Request2, target: FontLoaderHolder) {
    kotlinx.coroutines.delay(DelayDefaults.updateDelayMillis)
    updater.send(value)
    target.pendingValue = value
}
