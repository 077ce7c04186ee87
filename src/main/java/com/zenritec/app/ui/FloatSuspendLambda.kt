package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Each value is passed to onValue. The coroutine scope is ignored.
 */
class FloatSuspendLambda(
	@JvmField val onValue: (Float) -> Unit
) : suspend (CoroutineScope, Float) -> Unit {

	override suspend fun invoke(
		scope: CoroutineScope,
		value: Float
	) {
		onValue.invoke(value)
	}
}
