/*
 * Holds one measured item of a lazy layout. Its placeables, largest main-axis child size and
 * packed sizes are fixed at construction, while setPosition, or place, which passes -1 for line
 * and line offset, stores the offset and the visible main-axis range. placeItems must run after
 * that. It walks every placeable: a lookahead pass records the offset on the item's animation, and
 * the main pass moves the item to the lookahead offset plus the placement delta. Then it mirrors
 * reversed layouts, adds spacing and places the placeable through the scope, using the animation's
 * layer when there is one.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.launch

internal class MeasuredLazyItem(
    override val index: Int,
    override val key: Any?,
    private val isVertical: Boolean,
    private val crossAxisSize: Int,
    maxOffsetBase: Int,
    private val isReversed: Boolean,
    private val layoutDirection: LayoutDirection,
    private val beforeContentPadding: Int,
    private val afterContentPadding: Int,
    private val placeables: List<Placeable>,
    private val spacing: IntOffset,
    internal val parentData: Any?,
    private val animationStates: SessionOwner,
    private val targetOffset: Long,
    private val contentPadding: Int,
    private val mainAxisSize: Int
) : LazyItem, Indexable {

    /**
     * Int.MIN_VALUE marks the item as not positioned yet. setPosition replaces it with the
     * layout's main-axis size (the height when vertical), which reversed placement and endOffset
     * both use.
     */
    private var mainAxisOffsetState = Int.MIN_VALUE
    /**
     * startOffset and endOffset bound the visible main-axis range checked in placeItems, from
     * -beforeContentPadding to the layout size plus afterContentPadding; both stay 0 until
     * setPosition runs.
     */
    private var startOffset = 0
    private var endOffset = 0

    /**
     * Takes the largest main-axis measured size among the placeables, floored at 0, and an empty
     * list gives 0. Example: vertical heights 40 and 60 give 60.
     */
    private val maxChildSize: Int =
        placeables.maxOfOrNull { if (isVertical) it.measuredHeight else it.measuredWidth }?.coerceAtLeast(0) ?: 0

    /**
     * Example: maxOffsetBase -100 with maxChildSize 60 sums to -40, which is clamped to 0.
     */
    private val maxOffset: Int = (maxOffsetBase + maxChildSize).coerceAtLeast(0)

    // Width in the high 32 bits, height in the low 32 bits.
    private val packedOffsets: Long = if (isVertical) {
        (crossAxisSize.toLong() shl 32) or (maxChildSize.toLong() and 0xffffffffL)
    } else {
        (maxChildSize.toLong() shl 32) or (crossAxisSize.toLong() and 0xffffffffL)
    }

    private var offset = IntOffset.Zero
    /**
     * These start at -1, and place also passes -1, so only direct setPosition calls give them
     * other values.
     */
    private var lineIndex = -1
    private var lineOffset = -1

    /**
     * index counts placeables, from 0 until getPlaceablesCount(), and the result is that
     * placeable's parentData.
     */
    override fun getItemKey(index: Int): Any? = placeables[index].parentData

    override fun getTargetOffset(): Long {
        return targetOffset
    }

    override fun getOffset(): IntOffset {
        return offset
    }

    override fun getLineIndex(): Int = lineIndex

    override fun getLineOffset(): Int = lineOffset

    override fun getMainAxisSize(): Int = mainAxisSize

    override fun getPackedOffsets(): Long {
        return packedOffsets
    }

    override fun getPlaceablesCount(): Int = placeables.size

    /**
     * Every placeable shares the single offset stored by setPosition, so index does not change the
     * result.
     */
    override fun getOffsetAt(index: Int): IntOffset {
        return offset
    }

    override fun getContentPadding(): Int = contentPadding

    override fun isVertical(): Boolean = isVertical

    override fun getMaxOffset(): Int = maxOffset

    override fun place(xOffset: Int, yOffset: Int, layoutWidth: Int, layoutHeight: Int) {
        setPosition(xOffset, yOffset, layoutWidth, layoutHeight, -1, -1)
    }

    override fun markAnimationsPending() {
        animationsPending = true
    }

    fun setPosition(
        xOffset: Int,
        yOffset: Int,
        layoutWidth: Int,
        layoutHeight: Int,
        line: Int,
        lineOffset: Int
    ) {
        mainAxisOffsetState = if (isVertical) layoutHeight else layoutWidth
        val wrappedCrossAxis = if (isVertical) layoutWidth else layoutHeight
        // Vertical items in RTL mirror their cross-axis position. Example: layoutWidth 400,
        // yOffset 20 and crossAxisSize 100 give 280.
        val wrappedY = if (isVertical && layoutDirection == LayoutDirection.Rtl) {
            wrappedCrossAxis - yOffset - crossAxisSize
        } else {
            yOffset
        }
        // For vertical items the arguments swap roles: the possibly mirrored yOffset becomes x and
        // xOffset becomes y.
        offset = if (isVertical) {
            IntOffset(wrappedY, xOffset)
        } else {
            IntOffset(xOffset, wrappedY)
        }
        lineIndex = line
        this.lineOffset = lineOffset
        startOffset = -beforeContentPadding
        endOffset = mainAxisOffsetState + afterContentPadding
    }

    fun extractMainAxisOffset(packedOffset: IntOffset): Int {
        return if (isVertical) packedOffset.y
        else packedOffset.x
    }

    /** Called to place the item into its final position. */
    fun placeItems(
        scope: PlacementScope,
        isLookingAhead: Boolean
    ) {
        // This only logs, and placement continues with the sentinel standing as the main-axis
        // size.
        if (mainAxisOffsetState == Int.MIN_VALUE) {
            DebugLogger.error("position() should be called first")
        }
        val placeablesCount = placeables.size
        repeat(placeablesCount) { index ->
            var visualOffset: IntOffset
            val placeable = placeables[index]
            // Example: beforeContentPadding 16 and a placeable 50 pixels tall give minOffset -66;
            // an item whose main-axis offset is at or below that lies before the visible range.
            val minOffset = startOffset - if (isVertical) placeable.measuredHeight else placeable.measuredWidth
            // This local shadows the maxOffset field; inside the loop it means the range end set
            // by setPosition.
            val maxOffset = endOffset
            visualOffset = offset
            val animatedItem = animationStates.getAnimation(index, key)
            var itemLayer: ItemLayer? = null
            if (animatedItem != null) {
                // The lookahead pass records the unanimated offset for the following main pass and
                // leaves visualOffset unchanged.
                if (isLookingAhead) {
                    animatedItem.lookaheadOffset = visualOffset
                } else {
                    val animatedOffsetState = animatedItem.lookaheadOffset
                    // Without a recorded lookahead offset the current offset is the base.
                    val notInitialized = animatedOffsetState == AnimatedItem.NotInitialized
                    // Example: a lookahead offset of (0, 100) plus a placementDelta of (0, -30)
                    // gives endValue (0, 70).
                    val endValue = if (notInitialized) {
                        visualOffset
                    } else {
                        animatedItem.lookaheadOffset
                    } + animatedItem.placementDelta.value

                    // The item is outside of the visible range both before and after the move.
                    if (((extractMainAxisOffset(visualOffset) <= minOffset &&
                            extractMainAxisOffset(endValue) <= minOffset) ||
                            (extractMainAxisOffset(visualOffset) >= maxOffset &&
                                extractMainAxisOffset(endValue) >= maxOffset)) &&
                        animatedItem.isRunning.value
                    ) {
                        // The cancellation is launched in the animation's scope, so it runs later;
                        // this frame still places the item at endValue.
                        animatedItem.coroutineScope.launch { animatedItem.cancelPlacementAnimation() }
                    }
                    visualOffset = endValue
                }
                itemLayer = animatedItem.layer
            }
            // Mirror the offset along the main axis for reversed layouts.
            visualOffset = if (isReversed) {
                // Example, vertical: a layout height of 800, y of 100 and placeable height of 50
                // give y 650, while x is unchanged.
                IntOffset(
                    if (isVertical) {
                        visualOffset.x
                    } else {
                        mainAxisOffsetState - visualOffset.x -
                            if (isVertical) placeable.measuredHeight else placeable.measuredWidth
                    },
                    if (isVertical) {
                        mainAxisOffsetState - visualOffset.y -
                            if (isVertical) placeable.measuredHeight else placeable.measuredWidth
                    } else {
                        visualOffset.y
                    }
                )
            } else {
                visualOffset
            }
            // Spacing is added after mirroring, so reversal does not flip it.
            visualOffset = visualOffset + spacing

            if (!isLookingAhead) {
                // finalOffset is recorded only in the main pass, after mirroring and spacing.
                animatedItem?.finalOffset = visualOffset
            }
            // Only the vertical branch places absolutely, because its RTL handling already
            // happened in setPosition; the horizontal branch uses the relative variants.
            if (isVertical) {
                if (itemLayer != null) {
                    scope.preparePlacement(placeable)
                    // The zIndex is 0, and notAnimatableDelta is added only on this layered
                    // vertical path.
                    placeable.placeAt(visualOffset + placeable.notAnimatableDelta, 0f, itemLayer)
                } else {
                    scope.place(placeable, visualOffset)
                }
            } else {
                if (itemLayer != null) {
                    scope.placeRelativeWithLayer(
                        placeable, visualOffset,
                        itemLayer
                    )
                } else {
                    scope.placeRelative(placeable, visualOffset)
                }
            }
        }
    }

    private var animationsPending = false
}
