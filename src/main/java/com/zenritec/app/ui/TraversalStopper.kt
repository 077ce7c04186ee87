/*
 * Stops a focus traversal at the first active node and clears the shared found flag there.
 * Inactive nodes let the traversal continue.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref

class TraversalStopper(val found: Ref.BooleanRef) : (FocusableNode) -> TraversalResult {
    override fun invoke(node: FocusableNode): TraversalResult {
        return if (node.active) {
            found.element = false
            TraversalResult.CancelTraversal
        } else {
            TraversalResult.ContinueTraversal
        }
    }
}
