/*
 * Builds a map from semantics node id to NodeWithBounds that holds only nodes still visible. A
 * region of remaining uncovered area starts as the root's bounds. Nodes are visited top-most
 * first, and each is recorded if its bounds meet that region. A node that covers what lies beneath
 * subtracts its bounds once its children are done, hiding lower siblings. collectUncoveredWithClip
 * is the main walk on clipped bounds. Below a merging node cut off by a scrolling ancestor, it
 * switches to collectUncovered, which uses full bounds against a separate region. Interop-view
 * hosts that fail the checks are recorded with their parent's bounds.
 */
package com.zenritec.app.ui

import android.graphics.Region
import android.os.Trace

// ── Main traversal function ──────────────────────────────────────────────────

/**
 * Collects the uncovered semantics nodes of [root] into a map keyed by node id.
 * The root itself is stored under -1. Children for which [skipDeactivatedNodes]
 * returns true are not visited.
 */
fun getAllUncoveredSemanticsNodesToIntObjectMap(
    root: PlayerSessionFactory,
    skipDeactivatedNodes: (SemanticsNode2) -> Boolean
): MutableState2 {
    // The trace section is closed in finally, so it ends on every return and on exceptions.
    Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
    try {
        val rootNode = root.createSession()
        val layoutNode = rootNode.layoutNode
        // A root that is not both placed and attached yields the shared empty result.
        if (layoutNode.isPlaced() && layoutNode.isAttached()) {
            val rootRect = rootNode.boundsInRoot()
            val result = MutableState2(48)
            val initialRectList = ProxyHolder(6)
            // The uncovered region starts as the root's rounded bounds; the other ProxyHolder is
            // scratch for each node's own bounds.
            initialRectList.setRect(RectConversions.roundToIntRect(rootRect))
            // The root is passed as both parent and current node. Every recursive call forwards
            // currentParentUnmerged unchanged, so only the root matches it and is stored under -1.
            collectUncoveredWithClip(result, ProxyHolder(6), initialRectList, rootNode, rootNode, skipDeactivatedNodes)
            return result
        }
        return StateFactory.empty
    } finally {
        Trace.endSection()
    }
}

// ── Non-clipped traversal ────────────────────────────────────────────────────

fun collectUncovered(
    result: MutableState2,
    visibleRects: ProxyHolder,
    remainingVisibleRects: ProxyHolder,
    currentParentUnmerged: SemanticsNode2,
    currentUnmerged: SemanticsNode2,
    skipDeactivatedNodes: (SemanticsNode2) -> Boolean
) {
    val layoutNode = currentUnmerged.layoutNode
    if (layoutNode.isPlaced() && layoutNode.isAttached() &&
        !(remainingVisibleRects.region as Region).isEmpty
    ) {
        // Empty clipped bounds fall back to the node's full bounds
        var fullBounds = currentUnmerged.clippedBounds()
        if (fullBounds.isEmpty()) {
            val coordinates = currentUnmerged.coordinates()
            // Without coordinates, the bounds of the outermost node in the chain are measured
            // relative to its root. Otherwise window bounds are used, passing whether the config
            // holds clipKey.
            fullBounds = if (coordinates == null) {
                val outer = layoutNode.nodeChain.outer
                Coordinates.rootOf(outer).boundsOf(outer, false)
            } else {
                BoundsUtils.boundsInWindow(
                    coordinates.nodeCoordinator(),
                    ConfigUtils.getOrNull(currentUnmerged.config, SemanticsKeys.clipKey) != null,
                    false
                )
            }
        }
        val intBounds = RectConversions.roundToIntRect(fullBounds)
        // visibleRects is shared scratch that every child call overwrites. It is therefore read
        // for the result before recursing, and the later subtraction uses the local intBounds.
        visibleRects.setRect(intBounds)

        if (visibleRects.intersects(remainingVisibleRects)) {
            val currentNodeId = currentUnmerged.id
            result.put(
                if (currentNodeId == currentParentUnmerged.id) -1 else currentNodeId,
                NodeWithBounds(currentUnmerged, visibleRects.getBoundsRect())
            )

            val childrenInPaintOrder = SemanticsNode2.childrenOf(4, currentUnmerged)
            // Reverse paint order visits the top-most children first, so their area is subtracted
            // before lower siblings are tested.
            for (i in childrenInPaintOrder.size - 1 downTo 0) {
                if (!skipDeactivatedNodes(childrenInPaintOrder[i])) {
                    collectUncovered(
                        result,
                        visibleRects,
                        remainingVisibleRects,
                        currentParentUnmerged,
                        childrenInPaintOrder[i],
                        skipDeactivatedNodes
                    )
                }
            }

            // Subtraction happens after the children, so they are still tested against this node's
            // area; only nodes visited later lose it.
            if (hasReplacedChildren(currentUnmerged)) {
                remainingVisibleRects.subtractRect(intBounds)
            }
        }
    } else if (currentUnmerged.hasInteropView()) {
        addNodeWithParentBounds(result, currentParentUnmerged, currentUnmerged)
    }
}

/**
 * Adds [currentUnmerged] using its parent's bounds, or [DefaultBounds] when the parent is missing
 * or not placed.
 */
fun addNodeWithParentBounds(
    result: MutableState2,
    currentParentUnmerged: SemanticsNode2,
    currentUnmerged: SemanticsNode2
) {
    val parentNode = currentUnmerged.parent()
    val parentBounds = if (parentNode?.layoutNode?.isPlaced() == true) {
        parentNode.boundsInRoot()
    } else {
        DefaultBounds
    }

    val currentNodeId = currentUnmerged.id
    // Same key rule as the traversal: the node matching currentParentUnmerged goes under -1.
    result.put(
        if (currentNodeId == currentParentUnmerged.id)
            -1 else currentNodeId,
        NodeWithBounds(currentUnmerged, RectConversions.roundToIntRect(parentBounds))
    )
}

/**
 * A 10 by 10 square at the origin; rounding keeps it as the int rect (0, 0, 10, 10).
 */
val DefaultBounds = FloatRect(0f, 0f, 10f, 10f)

// ── Clipped traversal ────────────────────────────────────────────────────────

/**
 * Visits [currentUnmerged] and its children in reverse paint order, adding each node whose
 * clipped bounds still intersect [remainingVisibleRects] to [result].
 * Nodes that are not placed or attached are only added when they host an interop view.
 */
fun collectUncoveredWithClip(
    result: MutableState2,
    visibleRects: ProxyHolder,
    remainingVisibleRects: ProxyHolder,
    currentParentUnmerged: SemanticsNode2,
    currentUnmerged: SemanticsNode2,
    skipInvisibleSemanticsNode: (SemanticsNode2) -> Boolean
) {
    val parentId = currentParentUnmerged.id
    val layoutNode = currentUnmerged.layoutNode
    val properties = currentUnmerged.config
    var currentNodeId = currentUnmerged.id
    val isIncludedInSemantics = layoutNode.isPlaced() && layoutNode.isAttached()

    // The root is let in even when no uncovered area remains. Unlike in collectUncovered, a node
    // that is not placed or attached can enter here when it hosts an interop view.
    if ((!(remainingVisibleRects.region as Region).isEmpty || currentNodeId == parentId) &&
        (isIncludedInSemantics || currentUnmerged.hasInteropView())
    ) {
        // Clipped bounds are used as they are, with no fallback to full bounds when empty.
        val bounds = RectConversions.roundToIntRect(currentUnmerged.clippedBounds())
        visibleRects.setRect(bounds)
        if (currentNodeId == parentId) {
            currentNodeId = -1
        }

        if (visibleRects.intersects(remainingVisibleRects)) {
            result.put(currentNodeId, NodeWithBounds(currentUnmerged, visibleRects.getBoundsRect()))
            val childrenInPaintOrder = SemanticsNode2.childrenOf(4, currentUnmerged)

            // A merging node is treated as clipped when it is not fully inside the nearest
            // ancestor that has one of the scroll range properties
            var clippedByAncestor = false
            if (properties.isMerging) {
                var scrollParent = currentUnmerged.parent()
                while (scrollParent != null) {
                    val props = scrollParent.config.props
                    if (props.contains(SettingsDefaults.horizontalScrollRange) ||
                        props.contains(SettingsDefaults.verticalScrollRange)
                    ) {
                        break
                    }
                    scrollParent = scrollParent.parent()
                }
                // The node counts as not clipped when no such ancestor exists, or when either
                // coordinator is missing or has a detached tail node.
                if (scrollParent != null) {
                    var ownCoordinator = currentUnmerged.findCoordinator()
                    if (ownCoordinator != null && !ownCoordinator.tailNode().isAttached) {
                        ownCoordinator = null
                    }
                    var parentCoordinator = scrollParent.findCoordinator()
                    if (parentCoordinator != null && !parentCoordinator.tailNode().isAttached) {
                        parentCoordinator = null
                    }
                    if (ownCoordinator != null && parentCoordinator != null) {
                        // The child's bounds in the ancestor's local space are compared with the
                        // rect from (0, 0) to the ancestor's size. In a 100 by 200 ancestor, child
                        // bounds (0, 180)–(100, 260) intersect to (0, 180)–(100, 200), which
                        // differs, so the node is clipped.
                        val childBounds = parentCoordinator.boundsOf(ownCoordinator, false)
                        clippedByAncestor = childBounds != childBounds.intersect(
                            Rects.fromOffsetAndSize(0L, SizeConversions.toSize(parentCoordinator.size))
                        )
                    }
                }
            }

            if (clippedByAncestor) {
                // Children are checked against the node's unclipped bounds instead
                val childRects = ProxyHolder(6)
                val coordinates = currentUnmerged.coordinates()
                val fullBounds = if (coordinates == null) {
                    val outer = layoutNode.nodeChain.outer
                    Coordinates.rootOf(outer).boundsOf(outer, false)
                } else {
                    BoundsUtils.boundsInWindow(
                        coordinates.nodeCoordinator(),
                        ConfigUtils.getOrNull(properties, SemanticsKeys.clipKey) != null,
                        false
                    )
                }
                childRects.setRect(RectConversions.roundToIntRect(fullBounds))
                for (i in childrenInPaintOrder.size - 1 downTo 0) {
                    if (!skipInvisibleSemanticsNode(childrenInPaintOrder[i])) {
                        collectUncovered(
                            result,
                            ProxyHolder(6),
                            childRects,
                            currentParentUnmerged,
                            childrenInPaintOrder[i],
                            skipInvisibleSemanticsNode
                        )
                    }
                }
            } else {
                // Iterate in reverse order to traverse positive z index children before negative z index.
                for (i in childrenInPaintOrder.size - 1 downTo 0) {
                    if (!skipInvisibleSemanticsNode(childrenInPaintOrder[i])) {
                        collectUncoveredWithClip(
                            result,
                            visibleRects,
                            remainingVisibleRects,
                            currentParentUnmerged,
                            childrenInPaintOrder[i],
                            skipInvisibleSemanticsNode
                        )
                    }
                }
            }

            // The local clipped bounds are subtracted rather than visibleRects, since child calls
            // have overwritten that holder.
            if (hasReplacedChildren(currentUnmerged)) {
                remainingVisibleRects.subtractRect(bounds)
            }
        } else {
            // No overlap: interop-view hosts fall back to parent bounds, and the root is recorded
            // anyway. Key -1 is therefore present once the entry check passes.
            if (currentUnmerged.hasInteropView()) {
                addNodeWithParentBounds(result, currentParentUnmerged, currentUnmerged)
                return
            }
            if (currentNodeId == -1) {
                result.put(currentNodeId, NodeWithBounds(currentUnmerged, visibleRects.getBoundsRect()))
            }
        }
    }
}

// ── Shared helpers ───────────────────────────────────────────────────────────

/**
 * True when the node's coordinator is shown, or when the node has either traversal property.
 */
fun isTraversalBoundary(currentUnmerged: SemanticsNode2): Boolean {
    val coordinator = currentUnmerged.findCoordinator()
    val config = currentUnmerged.config
    // A missing coordinator counts as not shown. The node is a boundary unless it is not shown and
    // has neither traversalIndex nor traversalGroup.
    if (if (coordinator != null) !coordinator.isShown() else true) {
        if (!config.props.contains(SettingsDefaults.traversalIndex)) {
            if (!config.props.contains(SettingsDefaults.traversalGroup)) {
                return false
            }
        }
    }
    return true
}

/**
 * Whether the node covers what is painted below it: false for traversal boundaries,
 * true for merging nodes, otherwise true when any of its property keys is significant.
 */
fun hasReplacedChildren(currentUnmerged: SemanticsNode2): Boolean {
    if (isTraversalBoundary(currentUnmerged)) {
        return false
    }
    val unmergedConfig = currentUnmerged.config
    // A merging config returns true before any key is inspected.
    if (unmergedConfig.isMerging) {
        return true
    }
    val props = unmergedConfig.props
    val keys = props.keys
    val metadata = props.metadata
    // lastIndex is the second-to-last metadata index, and the scan stops at it. With a single
    // Long, lastIndex is -1 and the result is false.
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
        var group = 0
        while (true) {
            var slot = metadata[group]
            // Scan the full slots of each 8-slot group
            if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                // Groups before lastIndex scan 8 slots, and the group at lastIndex scans only 7.
                // For lastIndex = 2, group 1 gives (1 − 2).inv() = 0 and count 8, while group 2
                // gives 0.inv() = −1, whose top bit yields count 7.
                val count = 8 - ((group - lastIndex).inv() ushr 31)
                for (j in 0 until count) {
                    // A low byte under 128 marks a full slot whose key sits at index group × 8 +
                    // j; for example, group 1, slot 3 gives 11. Shifting right by 8 brings the
                    // next slot's byte down.
                    if ((slot and 0xffL) < 128L) {
                        val index = (group shl 3) + j
                        if ((keys[index] as PropertyKey).isSignificant) {
                            return true
                        }
                    }
                    slot = slot shr 8
                }
                // Only the group at lastIndex scans fewer than 8 slots, so finishing it ends the
                // search with false.
                if (count != 8) {
                    return false
                }
            }
            if (group == lastIndex) {
                return false
            }
            group++
        }
    }
    return false
}
