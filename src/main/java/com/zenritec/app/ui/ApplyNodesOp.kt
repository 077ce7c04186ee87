/*
 * Operation that casts the applier to accept any node type, applies the slots through
 * Preconditions2.applyTo from index 0, then finishes them.
 */
package com.zenritec.app.ui

import androidx.compose.runtime.Applier

object ApplyNodesOp : ElementRenderer() {
    override fun apply(
        node: CharChunk,
        applier: Applier<*>,
        slots: Layout2,
        rememberManager: Canvas3,
        scope: OperationScope,
    ) {
        @Suppress("UNCHECKED_CAST")
        Preconditions2.applyTo(slots, applier as Applier<Any?>, 0)
        slots.finish()
    }
}
