/*
 * Layout node that pads a single child: it measures the child inside constraints shrunk by the
 * padding, then sizes itself as the child plus padding; intrinsic sizes go to shared helpers.
 */
package com.zenritec.app.ui

class PaddingModifier2(
    var start: Spacing = Spacing(0f),
    var top: Spacing = Spacing(0f),
    var end: Spacing = Spacing(0f),
    var bottom: Spacing = Spacing(0f),
    var alignToBaseline: Boolean,
) : ModifierNode(), MeasurePolicy3 {

    override fun measure(scope: LayoutFactory2, measurable: MeasurableNode, constraints: Long): MeasureOutcome {
        val index = scope.roundToPx(start)
        // Start plus end gives the horizontal total; index holds the start value alone.
        val width = index + scope.roundToPx(end)
        val height = scope.roundToPx(top) + scope.roundToPx(bottom)
        return measurable.measure(ConstraintUtils.offset(-width, constraints, -height)).let {
            // Size is clamped into the original constraints, so 8px start and end with 4px top and
            // bottom around a 100x50 child gives 116x58 when allowed.
            scope.layout(ConstraintUtils.constrainWidth(it.width + width, constraints), ConstraintUtils.constrainHeight(it.height + height, constraints), DispatchLambda(18, this, it))
        }
    }

    override fun maxIntrinsicWidth(scope: ExtractorSession, measurable: Buffer2, height: Int): Int = maxWidth(this, scope, measurable, height)

    override fun minIntrinsicWidth(scope: ExtractorSession, measurable: Buffer2, height: Int): Int = minWidth(this, scope, measurable, height)

    override fun maxIntrinsicHeight(scope: ExtractorSession, measurable: Buffer2, height: Int): Int = maxHeight(this, scope, measurable, height)

    override fun minIntrinsicHeight(scope: ExtractorSession, measurable: Buffer2, height: Int): Int = minHeight(this, scope, measurable, height)

}
