/*
 * Tracks a drag on one node. It records the phase in reusable state objects, feeds movement to a
 * velocity tracker and emits begin and delta events to the node. Each phase method allocates its
 * state object once, then refills it and points currentState at it. Unless velocityTracker is set
 * elsewhere, finishDrag must run before addPosition, because it creates the tracker and clears the
 * delta history. Packed values carry x in the high 32 bits and y in the low 32 bits.
 */
package com.zenritec.app.ui

class VelocityDragHandler(@JvmField val node: DragNode) {
    @JvmField var downState: CacheState.Uninitialized? = null
    @JvmField var dragState: CacheState.Expiring? = null
    @JvmField var flingState: CacheState.Active? = null
    @JvmField var pendingState: CacheState.Pending? = null
    @JvmField var currentState: CacheState? = null
    @JvmField var velocityTracker: ProxyHolder? = null
    @JvmField var timeState: TimeSource3? = null
    /**
     * Stays unspecified until a position is recorded. While it is unspecified, addPosition
     * accumulates no node movement.
     */
    @JvmField var lastPosition = ColorValue.Unspecified
    @JvmField val velocityCalculator = VelocityStrategy().apply { buffer = StateBuffer() }
    @JvmField val velocityHistory = VelocityHistory().apply { samples = FloatRingBuffer() }
    /**
     * Sum of the node's own movement since finishDrag, passed with each movement to the velocity
     * tracker.
     */
    @JvmField var accumulatedDelta: Long = 0L

    fun reset() {
        // Reuses the same Uninitialized object on every reset, clearing its status and handled
        // flag.
        val state = downState ?: CacheState.Uninitialized().also { downState = it }
        state.status = DragStatus.NotInitialized
        state.handled = false
        currentState = state
    }

    fun startFling(change: FilterPredicate, timeMillis: Long, time: TimeSource3) {
        val state = pendingState ?: CacheState.Pending().also { pendingState = it }
        state.change = change
        state.time = timeMillis
        TimeSource3.verify(time)
        currentState = state
    }

    fun requireVelocityTracker(): ProxyHolder {
        // Throws IllegalArgumentException until finishDrag, or other code, has set the tracker.
        return velocityTracker ?: throw IllegalArgumentException("Velocity Tracker not initialized.")
    }

    fun addPosition(change: FilterPredicate, context: DragContext, delta: Long) {
        val dragNode = node
        val position = Renderer.toPosition(NodeOwnerProvider.requireCoordinates(dragNode))
        // The first call only records the position. Later calls add the difference to
        // accumulatedDelta whenever the node has moved.
        if (!ColorValue.isEqual(lastPosition, ColorValue.Unspecified) && !ColorValue.isEqual(position, lastPosition)) {
            val moved = ColorValue.minus(position, lastPosition)
            accumulatedDelta = ColorValue.plus(accumulatedDelta, moved)
        }
        lastPosition = position
        val orientation = dragNode.orientation!!
        // Only the component along the drag axis decides whether the movement counts
        val axisDelta = if (orientation == ScrollAxis.Vertical) Float.fromBits((delta and 0xffffffffL).toInt()) else Float.fromBits((delta shr 32).toInt())
        // Example: on a horizontal drag, a delta with x 1.5 is dropped, while x -3 passes and is
        // recorded.
        if (Math.abs(axisDelta) > 2.0f) {
            VelocityUtils.addMovement(requireVelocityTracker(), change, dragNode.orientation, context, velocityCalculator, accumulatedDelta)
            val history = velocityHistory
            val samples = history.samples
            val size = samples.size
            // Keeps the last three deltas, overwriting the oldest one once full
            if (size == 3) {
                val index = history.index
                history.index = index + 1
                if (index < 0 || index >= size) {
                    EmptyComposeMarker.throwIndexOutOfRange("Index must be between 0 and size")
                }
                samples.content[index] = delta
            } else {
                samples.add(delta)
            }
            // Example: once 3 slots are filled, writes go to indices 0, 1 and 2. The index then
            // wraps, so the next write replaces slot 0 again.
            if (history.index == 3) {
                history.index = 0
            }
            // Averages the x halves and y halves of the stored deltas separately, then repacks the
            // result. For example, deltas (3,0) and (5,2) give (4,1).
            val values = samples.content
            val count = samples.size
            var sumY = 0.0f
            var sumX = 0.0f
            for (i in 0 until count) {
                sumX += Float.fromBits((values[i] shr 32).toInt())
            }
            val sampleCount = samples.size
            val averageX = sumX / sampleCount
            val yValues = samples.content
            for (i in 0 until sampleCount) {
                sumY += Float.fromBits((yValues[i] and 0xffffffffL).toInt())
            }
            val averageY = sumY / samples.size
            val packed = (averageX.toRawBits().toLong() shl 32) or (0xffffffffL and averageY.toRawBits().toLong())
            dragNode.emitEvent(LoadState2.Delta(packed, true))
        }
    }

    fun finishDrag(startChange: FilterPredicate, currentChange: FilterPredicate, context: DragContext, offset: Long) {
        // Creates the velocity tracker lazily, so later addPosition calls find one.
        if (velocityTracker == null) {
            velocityTracker = ProxyHolder(29)
        }
        accumulatedDelta = 0L
        val tracker = requireVelocityTracker()
        val dragNode = node
        VelocityUtils.addMovement(tracker, startChange, dragNode.orientation, context, velocityCalculator, accumulatedDelta)
        val moved = ColorValue.minus(VelocityUtils.positionOf(currentChange, dragNode.orientation, context), offset)
        val canDrag = dragNode.canDrag
        // Begin is emitted, and the node position recorded, only if canDrag accepts the default
        // pointer kind. Otherwise lastPosition keeps its previous value.
        if (canDrag.invoke(PointerKind.box(PointerKind.defaultKind)) as Boolean) {
            lastPosition = Renderer.toPosition(NodeOwnerProvider.requireCoordinates(dragNode))
            dragNode.emitEvent(LoadState2.Begin(moved))
        }
        val history = velocityHistory
        // Empties the delta history, so this drag's averages ignore samples from an earlier one.
        history.index = 0
        history.samples.size = 0
    }

    companion object {
        // Bit 4 of the mask stands for the default offset
        @JvmStatic
        fun activate(handler: VelocityDragHandler, change: FilterPredicate, time: Long, offset: Long, mask: Int) {
            var resolvedOffset = offset
            if ((mask and 4) != 0) {
                resolvedOffset = 0L
            }
            val dragNode = handler.node
            // Reuses one Active object and one TimeSource3, updating the axis and offset on the
            // existing instance.
            val state = handler.flingState ?: CacheState.Active().also { handler.flingState = it }
            state.change = change
            state.time = time
            val current = handler.timeState
            if (current == null) {
                handler.timeState = TimeSource3(dragNode.orientation).also { it.offset = resolvedOffset }
            } else {
                current.axis = dragNode.orientation
                current.offset = resolvedOffset
            }
            state.handled = false
            handler.currentState = state
        }
    }
}
