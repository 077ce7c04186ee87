/*
 * Callback interface that receives an ItemView together with one event's EventDetails.
 */
package com.zenritec.app.ui

interface PlayerEventListener {
    fun handleEvent(label: ItemView, value: EventDetails)
}
