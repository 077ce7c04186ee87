/*
 * Relays back-gesture start, progress and cancellation to the timer holder, each by launching a
 * coroutine in the given scope, while a completed back press invokes the action directly on the
 * calling thread.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackCallback(
	enabled: Boolean,
	val lifecycleScope: CoroutineScope,
	val holder: TimerHolder,
	val callback: BackAction,
) : DialogResultScope(enabled) {

	override fun handleOnBackStarted(backEvent: BackGestureEvent) {
		lifecycleScope.launch {
			holder.onBackStarted(backEvent)
		}
	}

	override fun handleOnBackProgressed(backEvent: BackGestureEvent) {
		lifecycleScope.launch {
			holder.onBackProgressed(backEvent)
		}
	}

	override fun handleOnBackCancelled() {
		lifecycleScope.launch {
			holder.onBackCancelled()
		}
	}

	override fun handleOnBackPressed() {
		callback.invoke()
	}
}
