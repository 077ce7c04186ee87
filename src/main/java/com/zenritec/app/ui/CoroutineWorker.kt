/*
 * Runs one of three pointer-input setups on the same scope and target, chosen by variant. Variant
 * 0 runs an interaction block inside coroutineScope, so the call suspends until that block and its
 * children finish. Variant 1 repeats an interaction handler for each gesture. Any other variant
 * wraps state callbacks and a target action into a gesture loop.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class CoroutineWorker(
    private val scope: PointerScope,
    private val target: InteractionState,
    private val variant: Int,
) {
    suspend operator fun invoke(launchScope: CoroutineScope) {
        when (variant) {
            0 -> coroutineScope(InteractionScopeLambda(scope, target, null))
            1 -> PointerScopes.forEachGesture(scope, InteractionLambda(1, target, null))
            else -> {
                val eventLambda = StateEventLambda(target, 0)
                val firstCallback = StateCallbackLambda(target, 0)
                val secondCallback = StateCallbackLambda(target, 1)
                val targetAction = TargetLambda(target, 17)
                val threshold = GestureDefaults.threshold
                val wrappedEvent = CapturingLambda(eventLambda, 2)
                val wrappedCallback = AdapterLambda(firstCallback, 14)
                val constant = ConstantLambda(2)
                PointerScopes.forEachGesture(
                    scope,
                    GestureLoopLambda(constant, wrappedEvent, targetAction, secondCallback, wrappedCallback, null)
                )
            }
        }
    }
}
