/*
 * Operation reading a count from the node's first int and calling applier.l that many times; zero
 * or negative calls nothing.
 */
package com.zenritec.app.ui

import androidx.compose.runtime.Applier

object RemoveNodesOp : ElementRenderer(1) {
    override fun apply(
        node: CharChunk,
        applier: Applier<*>,
        slots: Layout2,
        rememberManager: Canvas3,
        scope: OperationScope,
    ) {
        val count = node.intAt(0)
        for (i in 0 until count) applier.l()
    }
}
