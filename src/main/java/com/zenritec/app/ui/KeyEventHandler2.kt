/*
 * Handles key events for a pressable element. Only keys listed in HandledKeys are accepted; the
 * rest are left unhandled. The first ACTION_DOWN launches the press job. When onLongPress is set,
 * the first repeat sets pressedFlag, launches the long-press job and calls onLongPress. On
 * ACTION_UP after a long press the flag is only cleared; otherwise the release job is launched and
 * onRelease is called.
 */
package com.zenritec.app.ui

import android.view.KeyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KeyEventHandler2(
    val scope: CoroutineScope,
    val onLongPress: (() -> Unit)?,
    val onRelease: (() -> Unit)?,
    val actionState: MutableInteractionSource,
    val target: Resource2.Request2,
    val pressedFlag: MutableStateHolder<Boolean>,
) : (KeyEventHolder) -> Boolean {

    override fun invoke(e: KeyEventHolder): Boolean {
        val event = e.nativeEvent
        if (event.keyCode !in HandledKeys.keys) return false
        val interactionSource = actionState
        val pressedState = target
        val pressedHolder = pressedFlag
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (event.repeatCount) {
                    0 -> {
                        scope.launch {
                            onKeyDownJob(interactionSource, pressedState)
                        }
                    }
                    1 -> {
                        onLongPress?.let { callback ->
                            pressedHolder.value = true
                            scope.launch {
                                onLongPressJob(interactionSource, pressedState)
                            }
                            callback.invoke()
                        }
                    }
                }
            }
            KeyEvent.ACTION_UP -> {
                if (pressedHolder.value) {
                    pressedHolder.value = false
                } else {
                    scope.launch {
                        onKeyUpJob(interactionSource, pressedState)
                    }
                    onRelease?.invoke()
                }
            }
        }
        // Every accepted key counts as consumed, including actions other than down and up.
        return true
    }
}
