/*
 * Layout modifier that pads its child by the insets still left once the consumed insets are
 * subtracted from the total insets. measure shrinks the child's constraints by that padding, then
 * sizes itself as the child plus the padding, kept within the incoming constraints. refresh
 * requests a new measurement, and intrinsic sizes are delegated to FloatUtils helpers.
 */
package com.zenritec.app.ui;

public class PaddedLayoutModifier extends InsetsModifierNode implements MeasurePolicy3 {
    public IntrinsicSizer modifier;

    public PaddedLayoutModifier(IntrinsicSizer modifier) {
        this.modifier = modifier;
    }

    /**
     * Wraps the given sizer and this node's own modifier in a UnionCalculator, with other passed
     * first.
     */
    @Override
    public final IntrinsicSizer combine(IntrinsicSizer other) {

        IntrinsicSizer
                this$0 = this.modifier;
        return new UnionCalculator(other, this$0);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Invalidates measurement after the parent refresh, so the next pass reads the current
        // insets.
        NodeOwnerProvider.of(this).invalidateMeasurement();
    }

    @Override
    public final MeasureOutcome measure(MeasureDensity measure, MeasurableNode measurable, long axisFrom) {
        MeasureOutcome result;
        // Padding on each side is total minus consumed, with left and right resolved by layout
        // direction. Example: a total left of 20 with 5 consumed gives 15.
        int horizontalPadding = totalInsets.getLeft(measure, measure.getLayoutDirection()) - consumedInsets.getLeft(measure, measure.getLayoutDirection());
        int verticalPadding = totalInsets.getTop(measure) - consumedInsets.getTop(measure);
        int horizontal = totalInsets.getRight(measure, measure.getLayoutDirection()) - consumedInsets.getRight(measure, measure.getLayoutDirection());
        int verticalPadding2 = totalInsets.getBottom(measure) - consumedInsets.getBottom(measure);
        int horizontalPadding2 = horizontalPadding + horizontal;
        int verticalPadding3 = verticalPadding2 + verticalPadding;
        // Example: left 15 and right 10 give 25, so a child measured 100 wide reports 125, clamped
        // by constrainWidth. The child is placed offset by the left and top padding.
        Placeable placeable = measurable.measure(ConstraintsUtils.offset(-horizontalPadding2, axisFrom, -verticalPadding3));
        result = FloatUtils.layout(measure, ConstraintsUtils.constrainWidth(placeable.width + horizontalPadding2, axisFrom), ConstraintsUtils.constrainHeight(placeable.height + verticalPadding3, axisFrom), new PaddingPlacer(horizontalPadding, verticalPadding, 0, placeable));
        return result;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope $this$minIntrinsicWidth, StateHolder measurable, int height) {
        return FloatUtils.minIntrinsicWidthOf(this, $this$minIntrinsicWidth, measurable, height);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope $this$minIntrinsicHeight, StateHolder measurable, int width) {
        return FloatUtils.minIntrinsicHeightOf(this, $this$minIntrinsicHeight, measurable, width);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope $this$maxIntrinsicWidth, StateHolder measurable, int height) {
        return FloatUtils.maxIntrinsicWidthOf(this, $this$maxIntrinsicWidth, measurable, height);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope $this$maxIntrinsicHeight, StateHolder measurable, int width) {
        return FloatUtils.maxIntrinsicHeightOf(this, $this$maxIntrinsicHeight, measurable, width);
    }
}
