/*
 * Sealed base giving each subtype a state cell and a 300 delay.
 */
package com.zenritec.app.ui

sealed class TimedStateHolder {
    val state: StateCell = StateCells.create()

    var delayMillis: Int = 300

}
