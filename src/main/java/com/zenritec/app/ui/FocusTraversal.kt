/*
 * Moves focus through a tree of FocusTargetNode objects, branching on the ordinal of each node's
 * FocusState. Every ancestor search starts at a node's parent modifier and walks upward, then
 * continues at the chain tail of each parent layout node. Inside a modifier that carries the 0x400
 * bit, the search also opens DelegatingNode delegates. Enter and exit dispatch run the onEnter and
 * onExit callbacks from the focus properties. They read the owner's focusedNode before and after
 * each callback to tell a redirect from no change. requestFocusInto uses canLoseFocus to ask the
 * current holder to let go, then rewrites the states along both ancestor chains.
 */
package com.zenritec.app.ui

import kotlin.math.max

// The branches below are taken by the position of the state within FocusState.
// The kind bit 0x400 marks modifier nodes that may hold a focus target.

/**
 * Tells if this node can give up focus. An active parent asks its focused child first and
 * becomes inactive when the child agrees.
 */
fun FocusTargetNode.canLoseFocus(rememberChildFocus: Boolean): Boolean =
    when (focusState.ordinal) {
        // Ordinal 0 gives up focus at once, without any state change.
        0 -> true
        // Ordinal 1 lets its focused child decide, and the answer is true when there is no focused
        // child. A true answer also moves this node from ActiveParent to Inactive, so a chain of
        // parents is cleared from the bottom up as the recursion returns.
        1 -> (findFocusedChild()?.canLoseFocus(rememberChildFocus) ?: true)
            .also { if (it) transitionFocusState(FocusState.ActiveParent, FocusState.Inactive) }
        // Ordinal 2 consults no child. The caller's flag alone decides, so canLoseFocus(false)
        // keeps focus here.
        2 -> rememberChildFocus
        3 -> true
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Passes an enter event down to the focused child; if the child does not handle it, runs the
 * enter callback of this node's focus properties.
 *
 * @return Cancelled if the event was cancelled, Redirected if focus moved elsewhere,
 * None otherwise.
 */
fun FocusTargetNode.dispatchEnterFocus(op: Int): FocusResult =
    when (focusState.ordinal) {
        // Ordinals 0 and 3 have no focused child to pass the event to, so nothing runs.
        0, 3 -> FocusResult.None
        // A non-None result from the child is returned unchanged, and only a None falls through to
        // this node's own onEnter. If isEntering is already set, a nested call made from inside
        // onEnter returns None instead of running the callback a second time.
        1 ->
            (findFocusedChild() ?: throw IllegalArgumentException("ActiveParent with no focused child"))
                .dispatchEnterFocus(op)
                .takeIf { it != FocusResult.None }
                ?: if (isEntering) FocusResult.None else {
                    // The flag is set before onEnter runs and cleared in finally, so a throwing
                    // callback still leaves the guard reset.
                    isEntering = true
                    try {
                        val properties = focusProperties
                        val event = FocusEvent(op)
                        val focusOwner = requireOwner().focusOwner
                        // focusedNode is sampled before and after the callback, and a difference
                        // between the two samples is how a redirect by onEnter is detected.
                        val previousFocus = focusOwner.focusedNode
                        properties.onEnter(event)
                        val currentFocus = focusOwner.focusedNode
                        when {
                            // The branch order matters: cancellation wins over any focus change,
                            // and losing focus entirely counts as None. For example, if onEnter
                            // moves focus from node A to node B, the result is Cancelled in
                            // keyboard input mode and Redirected in any other mode.
                            event.isCancelled -> FocusResult.Cancelled
                            previousFocus == currentFocus -> FocusResult.None
                            currentFocus == null -> FocusResult.None
                            InputModes.current == InputModes.keyboard -> FocusResult.Cancelled
                            else -> FocusResult.Redirected
                        }
                    } finally {
                        isEntering = false
                    }
                }
        // Ordinal 2 cancels the enter without running any callback.
        2 -> FocusResult.Cancelled
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Resolves a focus event against this node's enclosing targets. Ordinals 0 and 2 give None.
 * Ordinal 1 passes the event to its focused child's dispatchEnterFocus and throws if there is no
 * focused child. Only ordinal 3 goes on to search upward for the nearest FocusTargetNode and react
 * to that ancestor's state.
 */
internal fun FocusTargetNode.dispatchFocusToAncestor(op: Int): FocusResult {
    when (focusState.ordinal) {
        0, 2 -> return FocusResult.None
        1 -> return (findFocusedChild() ?: throw IllegalArgumentException("ActiveParent with no focused child"))
            .dispatchEnterFocus(op)
        3 -> Unit
        else -> throw NoWhenBranchMatchedException()
    }

    // Find the nearest focus target among the ancestors.
    if (!node.isAttached) {
        // A detached node is reported through reportIllegalState before its parents are read.
        reportIllegalState("visitAncestors called on an unattached node")
    }
    // The walk starts at the modifier directly above this node within its own layout node, then
    // moves on to each parent layout node.
    var current: ModifierNode? = node.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    var parentItem: FocusTargetNode? = null
    search@ while (layoutNode != null) {
        // A layout node whose head aggregate kind set lacks the 0x400 bit is skipped as a whole.
        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x400) != 0) {
            while (current != null) {
                // Only modifiers carrying the bit are inspected. All others are stepped over
                // through current.parent.
                if ((current.kindSet and 0x400) != 0) {
                    var candidate: ModifierNode? = current
                    var stack: MutableVector<ModifierNode>? = null
                    while (candidate != null) {
                        // The first FocusTargetNode reached is the nearest enclosing target, and
                        // the labelled break leaves all the loops at once.
                        if (candidate is FocusTargetNode) {
                            parentItem = candidate
                            break@search
                        }
                        // The delegate chain of a delegating node is scanned for members that
                        // carry the bit. For example, delegates A (bit), B (no bit) and C (bit)
                        // give a count of 2, so A and C are pushed onto the stack and candidate
                        // becomes null.
                        if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                            var delegate = candidate.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate)
                                            candidate = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            // When exactly one delegate matches, it becomes the next candidate
                            // directly and the stack is not used.
                            if (count == 1) {
                                continue
                            }
                        }
                        // Otherwise, including when no delegate matched, popOrNull supplies the
                        // next stacked candidate, and a null result ends this modifier's scan.
                        candidate = popOrNull(stack)
                    }
                }
                current = current.parent
            }
        }
        // On moving to the parent layout node, the scan restarts from the tail of its modifier
        // chain.
        layoutNode = layoutNode.parent
        current = layoutNode?.nodes?.tail
    }

    // With no enclosing target, there is nowhere to hand the event.
    if (parentItem == null) return FocusResult.None
    // The ancestor's ordinal decides the outcome. Ordinal 0 runs its onExit, ordinal 1 climbs
    // further, and ordinal 2 cancels. Ordinal 3 climbs further and falls back to its own onExit
    // only when the climb returns None.
    return when (parentItem.focusState.ordinal) {
        0 -> parentItem.dispatchExitFocus(op)
        1 -> parentItem.dispatchFocusToAncestor(op)
        2 -> FocusResult.Cancelled
        3 -> parentItem.dispatchFocusToAncestor(op)
            .takeIf { it != FocusResult.None }
            ?: parentItem.dispatchExitFocus(op)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Runs the exit callback of this node's focus properties.
 *
 * @return Cancelled if the event was cancelled, Redirected if focus moved elsewhere,
 * None otherwise.
 */
internal fun FocusTargetNode.dispatchExitFocus(op: Int): FocusResult {
    // While isExiting is set, a nested call reached from inside onExit skips the callback and
    // returns None.
    if (!isExiting) {
        isExiting = true
        try {
            val properties = focusProperties
            val event = FocusEvent(op)
            val focusOwner = requireOwner().focusOwner
            val previousFocus = focusOwner.focusedNode
            properties.onExit(event)
            val currentFocus = focusOwner.focusedNode
            // A return from inside the try still runs the finally block, so isExiting is cleared
            // on every path.
            if (event.isCancelled) {
                return FocusResult.Cancelled
            }
            // A redirect counts only when focus lands on a different, non-null node. In keyboard
            // input mode that redirect is reported as Cancelled.
            if (previousFocus != currentFocus && currentFocus != null) {
                return if (InputModes.current == InputModes.keyboard) FocusResult.Cancelled else FocusResult.Redirected
            }
        } finally {
            isExiting = false
        }
    }
    return FocusResult.None
}

/**
 * Moves focus to this node, updating the states of the previously focused item and of the
 * focus targets above both nodes.
 *
 * @return True if this node received focus, false otherwise.
 */
internal fun FocusTargetNode.requestFocusInto(): Boolean {
    val focusOwner = requireOwner().focusOwner
    val previouslyFocusedItem = focusOwner.focusedNode
    val previousState = focusState
    // Requesting focus on the node that already holds it only reapplies its current state, and the
    // call succeeds.
    if (previouslyFocusedItem == this) {
        transitionFocusState(previousState, previousState)
        return true
    }

    // Because && binds tighter than ||, the request proceeds in three cases: the previous holder
    // exists and is not focusable, this node is focusable, or the owner has pending focus.
    // Otherwise the method returns false and changes nothing.
    if (previouslyFocusedItem != null && !previouslyFocusedItem.isFocusable ||
        isFocusable || requireOwner().focusOwner.hasPendingFocus()
    ) {
        // Collect the focus targets above the previously focused item.
        val parentFocusNodes: MutableVector<FocusTargetNode>?
        if (previouslyFocusedItem != null) {
            // Collects every FocusTargetNode above the previous holder, nearest first. It uses the
            // same upward walk as dispatchFocusToAncestor but does not stop at the first match.
            parentFocusNodes = MutableVector(arrayOfNulls<FocusTargetNode>(16))
            if (!previouslyFocusedItem.node.isAttached) {
                reportIllegalState("visitAncestors called on an unattached node")
            }
            var current: ModifierNode? = previouslyFocusedItem.node.parent
            var layoutNode: LayoutNode? = previouslyFocusedItem.requireLayoutNode()
            while (layoutNode != null) {
                if ((layoutNode.nodes.head.aggregateChildKindSet and 0x400) != 0) {
                    while (current != null) {
                        if ((current.kindSet and 0x400) != 0) {
                            var candidate: ModifierNode? = current
                            var stack: MutableVector<ModifierNode>? = null
                            while (candidate != null) {
                                if (candidate is FocusTargetNode) {
                                    parentFocusNodes.add(candidate)
                                } else if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = popOrNull(stack)
                            }
                        }
                        current = current.parent
                    }
                }
                layoutNode = layoutNode.parent
                current = layoutNode?.nodes?.tail
            }
        } else {
            // With no previous holder, there are no ancestors to deactivate.
            parentFocusNodes = null
        }

        // Split the focus targets above this node into those shared with the previously
        // focused item and the rest.
        var deactivatedNodes: Array<FocusTargetNode?> = arrayOfNulls(16)
        // deactivatedNodes, filled up to deactivatedNodesSize, holds targets above this node that
        // also sit above the previous holder. activeNodesInHierarchy, filled up to
        // deactivatedNodeCount, holds the ancestors of this node that are not shared.
        var activeNodesInHierarchy: Array<FocusTargetNode?> = arrayOfNulls(16)
        if (!node.isAttached) {
            reportIllegalState("visitAncestors called on an unattached node")
        }
        var current: ModifierNode? = node.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        // isRequestAllowed becomes false when the previous holder is itself an ancestor of this
        // node.
        var isRequestAllowed = true
        var deactivatedNodesSize = 0
        var deactivatedNodeCount = 0
        while (layoutNode != null) {
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x400) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x400) != 0) {
                        var candidate: ModifierNode? = current
                        var stack: MutableVector<ModifierNode>? = null
                        while (candidate != null) {
                            if (candidate is FocusTargetNode) {
                                // A target that is shared with the previous holder's chain goes to
                                // deactivatedNodes, and any other target goes to
                                // activeNodesInHierarchy.
                                if (parentFocusNodes?.contains(candidate) == true) {
                                    // The array grows on demand. For example, with all 16 slots
                                    // filled, the 17th add copies it to max(17, 32) = 32 slots.
                                    if (deactivatedNodes.size < deactivatedNodesSize + 1) {
                                        deactivatedNodes = deactivatedNodes.copyOf(
                                            max(deactivatedNodesSize + 1, deactivatedNodes.size * 2)
                                        )
                                    }
                                    deactivatedNodes[deactivatedNodesSize++] = candidate
                                } else {
                                    if (activeNodesInHierarchy.size < deactivatedNodeCount + 1) {
                                        activeNodesInHierarchy = activeNodesInHierarchy.copyOf(
                                            max(deactivatedNodeCount + 1, activeNodesInHierarchy.size * 2)
                                        )
                                    }
                                    activeNodesInHierarchy[deactivatedNodeCount++] = candidate
                                }
                                // Finding the previous holder among this node's ancestors means
                                // focus is moving down inside it. In that case canLoseFocus is not
                                // asked and the holder is not reset to Inactive.
                                if (candidate == previouslyFocusedItem) isRequestAllowed = false
                            } else if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = popOrNull(stack)
                        }
                    }
                    current = current.parent
                }
            }
            layoutNode = layoutNode.parent
            current = layoutNode?.nodes?.tail
        }

        // Do not move focus if the previously focused item refuses to give it up.
        if (!isRequestAllowed || previouslyFocusedItem?.canLoseFocus(rememberChildFocus = false) != false) {
            // The previous holder is asked canLoseFocus(false) unless it is an ancestor of this
            // node. A null holder compares as not false, so the change also proceeds when nothing
            // held focus.
            observeReads(this) { focusProperties }
            // For ordinals 0 and 2, focusedNode is left unchanged. Unless it already equals this
            // node, the checks below then end the request with false.
            when (focusState.ordinal) {
                0, 2 -> Unit
                // Ordinals 1 and 3 first become the focused node of the owner.
                1, 3 -> requireOwner().focusOwner.focusedNode = this
                else -> throw NoWhenBranchMatchedException()
            }

            // Only a previous holder that is not an ancestor drops from Active to Inactive. An
            // ancestor holder is made ActiveParent in the loop further down instead.
            if (isRequestAllowed && previouslyFocusedItem != null) {
                previouslyFocusedItem.transitionFocusState(FocusState.Active, FocusState.Inactive)
            }
            // Walking from the last index means going from the farthest ancestor of the previous
            // holder toward the nearest. Every target not shared with this node's chain goes from
            // ActiveParent to Inactive.
            if (parentFocusNodes != null) {
                val content = parentFocusNodes.content
                var index = parentFocusNodes.size - 1
                if (index < content.size) {
                    while (index >= 0) {
                        val deactivatedItem = content[index] as FocusTargetNode
                        // If focusedNode no longer points here, the request stops with false, and
                        // the nodes not yet visited keep their states.
                        if (focusOwner.focusedNode != this) return false
                        if (!deactivatedNodes.contains(deactivatedItem)) {
                            deactivatedItem.transitionFocusState(FocusState.ActiveParent, FocusState.Inactive)
                        }
                        index--
                    }
                }
            }
            // Unshared ancestors of this node are walked from farthest to nearest and become
            // ActiveParent, while shared ones keep their state. For example, if the previous
            // holder P is this node's parent, P sits in activeNodesInHierarchy and moves from
            // Active to ActiveParent.
            var nodeIndex = deactivatedNodeCount - 1
            if (nodeIndex < activeNodesInHierarchy.size) {
                while (nodeIndex >= 0) {
                    val focusedItem = activeNodesInHierarchy[nodeIndex] as FocusTargetNode
                    if (focusOwner.focusedNode != this) return false
                    val focusState = if (focusedItem == previouslyFocusedItem) FocusState.Active else FocusState.Inactive
                    focusedItem.transitionFocusState(focusState, FocusState.ActiveParent)
                    nodeIndex--
                }
            }

            // This node becomes Active last. Success is reported only if focusedNode still points
            // here after that transition.
            if (focusOwner.focusedNode == this) {
                transitionFocusState(previousState, FocusState.Active)
                if (focusOwner.focusedNode == this) return true
            }
        }
    }
    // Reached when the entry test fails, when the previous holder refuses to let go, or when this
    // node is not focusedNode at the end.
    return false
}
