/*
 * Runs a deferred PlayerFragment step: mode 0 redraws the pending surface, which must then be
 * non-null, and other modes invalidate outer when it is set.
 */
package com.zenritec.app.ui

class DeferredAction(
    val owner: PlayerFragment,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val owner = this.owner
                val persistedSurface = owner.pendingSurface
                owner.drawSurface(persistedSurface!!, owner.pendingLayer)
            }
            else -> owner.outer?.invalidate()
        }
    }
}
