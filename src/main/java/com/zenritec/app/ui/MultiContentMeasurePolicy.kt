/*
 * Adapts a LayoutMeasurePolicy to the MeasurePolicy interface. Each of the five overrides builds
 * its child list by calling AppUtils.collectChildSizes on the incoming scope rather than reading
 * the measurables argument. It then forwards the scope, that list and the constraint or size
 * argument unchanged to the wrapped policy and returns its answer. Equality and hashing depend on
 * the wrapped policy alone, so two wrappers around equal policies compare equal.
 */
package com.zenritec.app.ui

internal class MultiContentMeasurePolicy(
    measurePolicy: LayoutMeasurePolicy
) : MeasurePolicy {
    /**
     * The assignment compiles only because LayoutMeasurePolicy is a subtype of
     * ContentMeasurePolicy.
     */
    val measurePolicy: ContentMeasurePolicy = measurePolicy

    /**
     * constraints stays in its packed Long form and reaches the wrapped measure untouched.
     */
    override fun measure_3p2s80s(
        `$this$measure`: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        val layoutNodes = AppUtils.collectChildSizes(`$this$measure`)
        return measurePolicy.measure(`$this$measure`, layoutNodes, constraints)
    }

    /**
     * The intrinsic queries build their child list the same way as measure, so both paths see the
     * children in the same form.
     */
    override fun maxIntrinsicHeight(
        `$this$maxIntrinsicHeight`: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        availableWidth: Int
    ): Int {
        val childSizes = AppUtils.collectChildSizes(`$this$maxIntrinsicHeight`)
        return measurePolicy.maxIntrinsicHeight(`$this$maxIntrinsicHeight`, childSizes, availableWidth)
    }

    override fun maxIntrinsicWidth(
        `$this$maxIntrinsicWidth`: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        availableHeight: Int
    ): Int {
        val childSizes = AppUtils.collectChildSizes(`$this$maxIntrinsicWidth`)
        return measurePolicy.maxIntrinsicWidth(`$this$maxIntrinsicWidth`, childSizes, availableHeight)
    }

    override fun minIntrinsicHeight(
        `$this$minIntrinsicHeight`: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        availableWidth: Int
    ): Int {
        val childSizes = AppUtils.collectChildSizes(`$this$minIntrinsicHeight`)
        return measurePolicy.minIntrinsicHeight(`$this$minIntrinsicHeight`, childSizes, availableWidth)
    }

    override fun minIntrinsicWidth(
        `$this$minIntrinsicWidth`: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        availableHeight: Int
    ): Int {
        val childSizes = AppUtils.collectChildSizes(`$this$minIntrinsicWidth`)
        return measurePolicy.minIntrinsicWidth(`$this$minIntrinsicWidth`, childSizes, availableHeight)
    }

    /**
     * Checks the type, then compares wrapped policies; this agrees with hashCode, which also uses
     * only measurePolicy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiContentMeasurePolicy) return false

        if (measurePolicy != other.measurePolicy) return false

        return true
    }

    override fun hashCode(): Int = measurePolicy.hashCode()

    override fun toString(): String =
        "MultiContentMeasurePolicyImpl(measurePolicy=$measurePolicy)"
}
