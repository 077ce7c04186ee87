/*
 * Acts as the lookahead measurement node for owner.root, forwarding intrinsic size queries,
 * measuring, placing and alignment-line reads to the root layout node, its measure policy or its
 * measure pass delegate. The four intrinsic methods share one pattern: they ask the root's
 * intrinsics policy for a measure policy and a node, then measure against that node's inner
 * coordinator and content. measure records its result through placeOuter and returns this node as
 * the Placeable.
 */
package com.zenritec.app.ui

class LayoutMeasureNode(
    lookaheadNodeRelayout: LookaheadNodeRelayout
) : LookaheadNode(lookaheadNodeRelayout) {

    override fun minIntrinsicHeight(width: Int): Int {
        val policy = owner.root.intrinsicsPolicy()
        val measurePolicy = policy.measurePolicy()
        val node = policy.node as LayoutTreeNode
        return measurePolicy.minIntrinsicHeight(node.nodes.innerCoordinator, node.contentSize(), width)
    }

    override fun minIntrinsicWidth(height: Int): Int {
        val policy = owner.root.intrinsicsPolicy()
        val measurePolicy = policy.measurePolicy()
        val node = policy.node as LayoutTreeNode
        return measurePolicy.minIntrinsicWidth(node.nodes.innerCoordinator, node.contentSize(), height)
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        val policy = owner.root.intrinsicsPolicy()
        val measurePolicy = policy.measurePolicy()
        val node = policy.node as LayoutTreeNode
        return measurePolicy.maxIntrinsicWidth(node.nodes.innerCoordinator, node.contentSize(), height)
    }

    override fun placeContent() {
        // Throws NullPointerException if the root has no measure pass delegate yet.
        val measurePassDelegate = owner.root.layoutDelegate.measurePassDelegate!!
        measurePassDelegate.placeChildren()
    }

    override fun measure(constraints: Long): Placeable {
        remeasure(constraints)

        val relayout = owner
        val children = relayout.root.children()
        val content = children.content
        val size = children.size
        // Children are reset to NotUsed before the root policy measures, so any usage recorded
        // during measure_3p2s80s is not overwritten afterward.
        for (i in 0 until size) {
            val measurePassDelegate = (content[i] as LayoutTreeNode).layoutDelegate.measurePassDelegate!!
            measurePassDelegate.measuredByParent = UsageByParent.NotUsed
        }
        val root = relayout.root
        LookaheadNode.placeOuter(this, root.measurePolicy.measure_3p2s80s(this, root.contentSize(), constraints))

        return this
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        val policy = owner.root.intrinsicsPolicy()
        val measurePolicy = policy.measurePolicy()
        val node = policy.node as LayoutTreeNode
        return measurePolicy.maxIntrinsicHeight(node.nodes.innerCoordinator, node.contentSize(), width)
    }

    override fun alignmentLine(alignmentLine: AlignmentLine): Int {
        val outerMeasurePassDelegate = owner.root.layoutDelegate.measurePassDelegate!!
        val alignmentLinesOwner = outerMeasurePassDelegate.alignmentLinesOwner
        // Usage is recorded only while the root is not placed. During lookahead measuring, the
        // lines become required, and if they are already dirty, measure and layout are requested
        // again; otherwise they are marked as used during layout.
        if (!outerMeasurePassDelegate.isPlaced) {
            val lookaheadPassDelegate = outerMeasurePassDelegate.lookaheadPassDelegate
            if (lookaheadPassDelegate.state == PlacementStage.LookaheadMeasuring) {
                alignmentLinesOwner.required = true
                if (alignmentLinesOwner.dirty) {
                    lookaheadPassDelegate.measurePending = true
                    lookaheadPassDelegate.layoutPending = true
                }
            } else {
                alignmentLinesOwner.usedDuringLayout = true
            }
        }
        // Children are laid out with the flag set so the queried line can be read back
        outerMeasurePassDelegate.outerCoordinator().lookaheadDelegate?.placingForAlignment = true
        outerMeasurePassDelegate.layoutChildren()
        outerMeasurePassDelegate.outerCoordinator().lookaheadDelegate?.placingForAlignment = false
        // A line the children did not report gives Int.MIN_VALUE, and that value is cached as
        // well.
        val position = alignmentLinesOwner.alignmentLineMap.get(alignmentLine) as Int? ?: Int.MIN_VALUE
        cache.put(position, alignmentLine)

        return position
    }
}
