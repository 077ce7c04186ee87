/*
 * Two checks on a ListState, chosen by caseIndex. Case 0 returns evaluate's result. Any other
 * index returns true when current differs from source, when the timer's start time is not
 * Long.MIN_VALUE, or when busy holds true.
 */
package com.zenritec.app.ui

class StateChangeCheckLambda(
    val listState: ListState,
    val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> listState.evaluate()
            else -> {
                val state = listState
                state.current.value != state.source.read() || state.timer.startTime() != Long.MIN_VALUE || (state.busy.value as Boolean)
            }
        }
    }
}
