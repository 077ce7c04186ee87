/*
 * Declares a single callback that sends a payload to a target, tagged with an integer event.
 */
package com.zenritec.app.ui

interface Dispatcher2 {

    fun dispatch(target: DispatchTarget, payload: DispatchPayload, event: Int)
}
