/*
 * Sits in the layout chain around modifierNode and the wrapped node, and routes intrinsics,
 * measuring, placement and alignment lines either straight to modifierNode or, when its kind set
 * has the approach bit, through an AspectRatioSink whose approachNode does the work. measure
 * decides whether the approach pass must really remeasure, by comparing the target constraints
 * with the stored lookahead constraints, and records that choice in the delegate.
 * updateApproachState later reads that choice to decide whether the wrapped node may sit at its
 * lookahead position. Flags set on the wrapped node are cleared right after the call that uses
 * them.
 */
package com.zenritec.app.ui

class ApproachMeasureNode(
    layoutNode: ComposeDrawableLayersStorage,
    @JvmField var modifierNode: MeasurePolicy3,
) : PlayerFragment(layoutNode) {
    /**
     * Used by measure instead of its argument when measureWithLookaheadConstraints is set; measure
     * throws IllegalArgumentException if it is null then.
     */
    @JvmField
    var lookaheadConstraints: ConstraintsBox? = null

    /**
     * Created in init only when the layout node has a lookahead root, or later by
     * ensureLookaheadPlaceable; the approach branches use it with !!, so it must be set by then.
     */
    @JvmField
    var lookaheadPlaceable: BoundsPlaceable? = null

    /**
     * Non-null exactly when the modifier node's kind set has bit 0x200, as kept by init and
     * setModifierNode.
     */
    @JvmField
    var approachDelegate: AspectRatioSink? = null

    init {
        lookaheadPlaceable = if (layoutNode.lookaheadRoot != null) BoundsPlaceable(this) else null

        // Kind bit 0x200 marks a modifier node that also takes part in the approach pass.
        approachDelegate =
            if (modifierNode.node().kindSet and 0x200 != 0) {
                AspectRatioSink(this, modifierNode as FunctionWrapper)
            } else {
                null
            }
    }

    /**
     * With an approach delegate, the approach node's intrinsic is used and height is not passed
     * on; otherwise modifierNode computes it from this node, the wrapped node and height. Either
     * way wrapped must be set. The three methods below follow the same pattern.
     */
    override fun minIntrinsicWidth(height: Int): Int =
        approachDelegate?.let { wrapped!!; it.approachNode.approachMinIntrinsicWidth() }
            ?: modifierNode.minIntrinsicWidth(this, wrapped!!, height)

    override fun maxIntrinsicWidth(height: Int): Int =
        approachDelegate?.let { wrapped!!; it.approachNode.approachMaxIntrinsicWidth() }
            ?: modifierNode.maxIntrinsicWidth(this, wrapped!!, height)

    override fun minIntrinsicHeight(width: Int): Int =
        approachDelegate?.let { wrapped!!; it.approachNode.approachMinIntrinsicHeight() }
            ?: modifierNode.minIntrinsicHeight(this, wrapped!!, width)

    override fun maxIntrinsicHeight(width: Int): Int =
        approachDelegate?.let { wrapped!!; it.approachNode.approachMaxIntrinsicHeight() }
            ?: modifierNode.maxIntrinsicHeight(this, wrapped!!, width)

    override fun drawLayoutBounds(canvas: PathCanvas, layer: ItemLayer) {
        // The wrapped content is drawn first, so the outline lands on top; it is skipped unless
        // the owner shows layout bounds.
        wrapped!!.draw(canvas, layer)

        if (!OwnerLookup.requireOwner(layoutNode).showLayoutBounds) return
        val nodes = wrapped
        if (nodes != null) {
            if (LookaheadCapablePlaceable.equalsSize(this.measuredSize, nodes.measuredSize) &&
                OffsetValue.equalsOffset(nodes.position, 0L)
            ) {
                // Nothing to outline when the wrapped node has the same size and sits at the origin.
                return
            }
            // Outline the bounds, inset by half a pixel.
            val size = this.measuredSize
            // Width sits in the high 32 bits of the size and height in the low 32; for 100 by 40
            // the rectangle runs from (0.5, 0.5) to (99.5, 39.5), keeping the 1-pixel stroke
            // inside the bounds.
            canvas.drawRect(
                0.5f, 0.5f, (size shr 32).toInt() - 0.5f, (size and 0xffffffffL).toInt() - 0.5f,
                BOUNDS_PAINT
            )
        }
    }

    override fun measure(constraints: Long): Placeable {
        val targetConstraints: Long
        // In this mode the argument is ignored and the stored lookahead constraints are used.
        if (measureWithLookaheadConstraints) {
            targetConstraints =
                lookaheadConstraints?.value
                    ?: throw IllegalArgumentException("Lookahead constraints cannot be null in approach pass.")
        } else {
            targetConstraints = constraints
        }
        setMeasurementConstraints(targetConstraints)
        val delegate = approachDelegate
        val result: MeasureResult
        if (delegate != null) {
            val approachNode = delegate.approachNode
            val lookaheadResult = delegate.coordinator.lookaheadPlaceable!!.measureResult()
            lookaheadResult.width()
            lookaheadResult.height()
            val approachInProgress = approachNode.isMeasurementApproachInProgress()
            val lookahead = lookaheadConstraints
            // The last comparison runs only when hasValue held. Example: no approach in progress
            // and a target equal to the lookahead value gives false, so no remeasure.
            val measureRequired =
                approachInProgress ||
                    !ConstraintsChecks.hasValue(lookahead) ||
                    targetConstraints != lookahead!!.value
            delegate.approachMeasureRequired = measureRequired
            // The wrapped node reuses its lookahead constraints only for this one approachMeasure
            // call.
            if (!measureRequired) {
                wrapped!!.measureWithLookaheadConstraints = true
            }
            wrapped!!
            var measured = approachNode.approachMeasure()
            wrapped!!.measureWithLookaheadConstraints = false
            val lookaheadSize = lookaheadPlaceable!!
            val sizeMatchesLookahead =
                measured.width() == lookaheadSize.width && measured.height() == lookaheadSize.height
            // Only when remeasure was skipped: if the wrapped node kept its lookahead size but
            // this node's result differs from its own lookahead size, the result is wrapped
            // together with this node.
            if (!delegate.approachMeasureRequired) {
                val wrappedNode = wrapped!!
                val wrappedSize = wrappedNode.measuredSize
                val wrappedLookahead = wrappedNode.getLookaheadPlaceable()
                if (LookaheadCapablePlaceable.equalsBoxed(
                        wrappedSize,
                        wrappedLookahead?.let { LookaheadCapablePlaceable.box(it.sizeValue()) }
                    ) && !sizeMatchesLookahead
                ) {
                    measured = ApproachResultWrapper(measured, this)
                }
            }
            result = measured
        } else {
            result = modifierNode.measure(
                this,
                wrapped!!,
                targetConstraints
            )
        }
        setMeasureResult(result)
        onMeasured()
        return this
    }

    override fun ensureLookaheadPlaceable() {
        if (lookaheadPlaceable == null) {
            lookaheadPlaceable = BoundsPlaceable(this)
        }
    }

    override fun getLookaheadPlaceable(): LookaheadDelegate? = lookaheadPlaceable

    override fun placeAt(
        position: Long,
        zIndex: Float,
        layerBlock: ItemLayer?,
    ) {
        // The given position is replaced by the lookahead position when the flag is set; the layer
        // block goes in placeSelf's fourth argument.
        if (placeAtLookaheadPosition) {
            val lookaheadOffset = getLookaheadPlaceable()!!.lookaheadPosition
            placeSelf(
                lookaheadOffset,
                zIndex,
                null,
                layerBlock
            )
        } else {
            placeSelf(
                position,
                zIndex,
                null,
                layerBlock
            )
        }
        updateApproachState()
    }

    override fun placeAtWithLayer(
        position: Long,
        zIndex: Float,
        layerCallback: (Any) -> Unit,
    ) {
        // Same as placeAt, except the callback goes in the third argument and the layer block is
        // null.
        if (placeAtLookaheadPosition) {
            val lookaheadOffset =
                getLookaheadPlaceable()!!.lookaheadPosition
            placeSelf(
                lookaheadOffset,
                zIndex,
                layerCallback,
                null
            )
        } else {
            placeSelf(
                position,
                zIndex,
                layerCallback,
                null
            )
        }
        updateApproachState()
    }

    fun updateApproachState() {
        // During shallow placing, neither onPlaced nor the children's placement runs.
        if (shallowPlacing) return
        onPlaced()
        val nodes = wrapped!!
        val delegate = approachDelegate
        if (delegate != null) {
            val approachNode = delegate.approachNode
            val lookahead = lookaheadPlaceable!!
            lookahead.delegateState
            // The wrapped node is placed at its lookahead position only when no approach is
            // in progress and both this node and the wrapped one kept their lookahead sizes.
            nodes.placeAtLookaheadPosition = when {
                (approachNode.isPlacementApproachInProgress() || delegate.approachMeasureRequired) -> false
                // Example: this node measured 100x40 against a 100x40 lookahead size, and the
                // wrapped node also matches its own, so it gets true; any mismatch gives false.
                LookaheadCapablePlaceable.equalsBoxed(
                    measuredSize,
                    lookaheadPlaceable?.let { LookaheadCapablePlaceable.box(it.sizeValue()) }
                ) -> {
                    LookaheadCapablePlaceable.equalsBoxed(
                        nodes.measuredSize,
                        nodes.getLookaheadPlaceable()?.let { LookaheadCapablePlaceable.box(it.sizeValue()) }
                    )
                }

                else -> false
            }
        }
        // Both flags apply only during placeChildren; placeAtLookaheadPosition is reset even when
        // no delegate set it.
        nodes.placingForAlignment = placingForAlignment
        measureResult().placeChildren()
        nodes.placingForAlignment = false
        nodes.placeAtLookaheadPosition = false
    }

    override fun getNodeKind(): ModifierNode =
        modifierNode.node()

    override fun calculateAlignmentLine(line: AlignmentLineKey): Int {
        val lp = lookaheadPlaceable
        // With a lookahead placeable, the line is read from its map, and Int.MIN_VALUE is returned
        // when it is absent.
        if (lp != null) {
            val lines = lp.alignmentLines
            val index = lines.indexOf(line)
            if (index >= 0) {
                return lines.values[index]
            }
            return Int.MIN_VALUE
        }
        return Animations.alignmentLineOf(this, line)
    }

    fun setModifierNode(newNode: MeasurePolicy3) {
        if (newNode != modifierNode) {
            // An existing delegate is kept and pointed at the new node, or else one is created,
            // and the cast requires a FunctionWrapper. An equal node leaves the delegate untouched
            // but is still stored.
            if (newNode.node().kindSet and 0x200 != 0) {
                approachDelegate =
                    approachDelegate?.also { it.approachNode = newNode as FunctionWrapper }
                        ?: AspectRatioSink(
                            this,
                            newNode as FunctionWrapper,
                        )
            } else {
                approachDelegate = null
            }
        }

        modifierNode = newNode
    }

    companion object {
        // Paint used to outline the layout bounds.
        @JvmField
        val BOUNDS_PAINT: ColorValue =
            PaintFactory.create().apply {
                updateColor(ColorConstants.boundsColor)
                updateStrokeWidth(1.0f)
                updateStyle(DrawStyle.stroke)
            }
    }
}
