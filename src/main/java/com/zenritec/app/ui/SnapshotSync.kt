/*
 * Turns pointer enter and exit events into hover interactions on an interaction source. hoverEnter
 * holds the last enter sent: emitEnter sends a new one only when none is pending, and each exit
 * carries that enter and then clears it. Detach, reset, cancelled input and density changes all
 * end a pending hover through the non-suspending tryEmit.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.launch

class SnapshotSync : UiNode(), PointerInputNode {
    /**
     * Must be set before the first enter event, because reading a lateinit property that is still
     * unset throws.
     */
    lateinit var interactionSource: InteractionSink
    var hoverEnter: HoverEnter? = null

    suspend fun emitEnter() {
        if (hoverEnter == null) {
            val enter = HoverEnter()
            interactionSource.emit(enter)
            hoverEnter = enter
        }
    }

    suspend fun emitExit() {
        val enter = hoverEnter
        if (enter != null) {
            val exit = HoverExit(enter)
            interactionSource.emit(exit)
            hoverEnter = null
        }
    }

    override fun boundsExpansion(): Long = BoundsExpansion.none

    override fun onDetach() {
        onCancelPointerInput()
    }

    override fun onReset() {
        tryEmitExit()
    }

    fun tryEmitExit() {
        val enter = hoverEnter
        if (enter != null) {
            val exit = HoverExit(enter)
            interactionSource.tryEmit(exit)
            hoverEnter = null
        }
    }

    override fun onCancelPointerInput() {
        tryEmitExit()
    }

    override fun onAttach() {}

    override fun onPointerEvent(event: PointerInputEvent, pass: PointerPhase, bounds: Long) {
        // Only the main pass reacts. Emitting can suspend, so each emit is launched on the node's
        // coroutine scope.
        if (pass == PointerPhase.Main) {
            val type = event.type
            if (type == PointerEventKind.enter) {
                coroutineScope.launch { emitEnter() }
                return
            }
            if (type == PointerEventKind.exit) {
                coroutineScope.launch { emitExit() }
            }
        }
    }

    override fun shouldAutoInvalidate(): Boolean = false

    override fun onDensityChange() {
        onCancelPointerInput()
    }
}
