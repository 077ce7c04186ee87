/*
 * Keeps a drawer position in a mutable state box. state reads the value back cast to
 * DrawerPosition, and the companion's Saver is the restore hook for this holder.
 */
package com.zenritec.app.ui

class DrawerStateHolder(initialValue: DrawerPosition? = DrawerPosition.Closed) {

    val stateHolder: StateBox = ComposeStateFactory.mutableStateOf(initialValue)

    val state: DrawerPosition
        get() = stateHolder.value as DrawerPosition

    companion object {
        val Saver: StateRememberer = StateRememberer(18, SetFunction.SAVE_DRAWER, NodeCallback.RESTORE_DRAWER)
    }
}
