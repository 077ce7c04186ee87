/*
 * Placement callback for one pager frame: pages are placed first, then the Divider and Indicator
 * slots are subcomposed from state and measured, in that order, all through the same
 * PlacementContext.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref

/**
 * Places the pages side by side, then the divider items at the bottom and the indicator items at the top left.
 */
class IndicatorDrawLambda2(
    val items: ArrayList<PlaceableItem>,
    val state: ItemPager,
    val itemsDrawer: (Any?, Any?) -> Any?,
    val offset: Ref.IntRef,
    val padding: MeasuredPair,
    val height: Int,
    val indicatorContent: (Any?, Any?, Any?) -> Any?,
    val indicators: ArrayList<Any>,
    val indicatorSize: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val scope = o as PlacementContext
        val size = items.size
        for (i in 0 until size) {
            // Page i lands at x = offset.element * i; with an offset of 300, page 2 sits at x 600.
            PlacementContext.placeAt(scope, items[i], offset.element * i, 0)
        }
        val dividers = state.subcompose(SlotKind.Divider, itemsDrawer)
        val dividerCount = dividers.size
        for (i in 0 until dividerCount) {
            val placeable = (dividers[i] as MeasurableItem).measure(MeasuredPair.copy(0, 0, 0, 0, 11, padding.value))
            // y = height - placeable.height pins the divider's bottom edge to height, so height 48
            // and a 2-pixel divider give y 46.
            PlacementContext.placeAt(scope, placeable, 0, height - placeable.height)
        }
        val drawLambda = ComposeLambda3(3, indicatorContent, indicators)
        val indicatorItems = state.subcompose(SlotKind.Indicator, ComposableFunction(drawLambda, true, 1918742627))
        val indicatorCount = indicatorItems.size
        for (i in 0 until indicatorCount) {
            val measurable = indicatorItems[i] as MeasurableItem
            // Each indicator is measured at exactly indicatorSize by height and placed at the
            // origin.
            PlacementContext.placeAt(scope, measurable.measure(MeasuredPair.exact(indicatorSize, height)), 0, 0)
        }
        return Unit
    }
}
