/*
 * Sets the holder's drawer state to Closed when run is called.
 */
package com.zenritec.app.ui

class StateClosingCoroutine(private val holder:DrawerStateHolder){
suspend fun run(){holder.state.value=DrawerValue.Closed}
}
