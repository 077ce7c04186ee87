/*
 * Animates a sheet toward an anchor. It finds the anchor's position and, when that is a number,
 * runs AnimationRunner from the sheet's current offset, taking 0 when the offset is not a number.
 * It passes a DragUpdater holding the drag scope and a float holder seeded with that start.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref

class SliderFlowLambda(
    private val owner: BottomSheetState,
    private val threshold: Float,
    private val callback: AnimationSpec3
) {
    suspend operator fun invoke(item: DragScope, value: DraggableAnchors, range: SheetValue) {
        val target = value.positionOf(range)
        if (!target.isNaN()) {
            val ref = Ref.FloatRef()
            ref.element = if (owner.anchoredState.offset.floatValue().isNaN()) 0.0f else owner.anchoredState.offset.floatValue()
            val currentValue = ref.element
            val anim = DragUpdater(item, ref, 1)
            AnimationRunner.animate(currentValue, target, threshold, callback, anim)
        }
    }
}
