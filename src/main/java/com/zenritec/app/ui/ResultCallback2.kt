/*
 * A fun interface, so any lambda taking a FunctionBlock can serve as it.
 */
package com.zenritec.app.ui

fun interface ResultCallback2 {
    fun onEvent(event: FunctionBlock)
}
