/*
 * Checks whether a text layout's current input text equals its expected text. Modes 0 and 1 return
 * false for a null state; any other mode requires a non-null state.
 */
package com.zenritec.app.ui

class BooleanStateCheck(val state: TextLayoutHolder?, val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> state != null && BooleanStateCheck(state, 2).invoke() as Boolean
            1 -> state != null && BooleanStateCheck(state, 2).invoke() as Boolean
            else -> {
                val expected = state!!.expected
                val value = state.valueState.value as TextLayoutSnapshot?
                expected == value?.input?.text
            }
        }
    }
}
