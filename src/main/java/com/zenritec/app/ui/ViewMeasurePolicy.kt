/*
 * Answers measure and intrinsic-size queries for a layout node, with behaviour chosen by type.
 * Type 0 uses the default intrinsic helpers; when measured, it only sets the ComposeView's parent
 * layout direction and returns an empty layout. Any other type treats view as an
 * AndroidViewHolder. Intrinsic queries measure it with one axis unspecified and the other derived
 * from the given size and its layoutParams. measure maps the min and max constraints onto
 * MeasureSpecs, copies non-zero minimums onto the first child and reports the view's measured
 * size. Each intrinsic call re-measures the view, so it overwrites the measured size left by the
 * previous call.
 */
package com.zenritec.app.ui

import android.view.View
import android.view.ViewGroup

class ViewMeasurePolicy(val type: Int,
                        val view: ViewGroup,
                        val other: Any?
) : MeasurePolicy {
    /**
     * Type 0 defers to the default helper. Otherwise the view is measured with an unspecified
     * width (mode 0, size 0) and a height spec built from the range 0 to height plus the
     * layoutParams height. Its measured width is returned. layoutParams must be non-null, or !!
     * throws.
     */
    override fun minIntrinsicWidth(intrinsicMeasureScope: IntrinsicMeasureScope, list: List<*>, height: Int
    ): Int {
        when (this.type) {
            0 -> {
                return FloatUtils.defaultMinIntrinsicWidth(
                    this,
                    intrinsicMeasureScope,
                    list,
                    height
                )
            }
            else -> {
                (this.view as AndroidViewHolder).measure(
                    View.MeasureSpec.makeMeasureSpec(0, 0),
                    ViewMeasureSpecs.obtainMeasureSpec(this.view as AndroidViewHolder, 0, height, (this.view as AndroidViewHolder).layoutParams!!.height)
                )
                return (this.view as AndroidViewHolder).measuredWidth
            }
        }
    }

    /**
     * Mirrors minIntrinsicWidth with the axes swapped: width limits the spec, and height is left
     * unspecified.
     */
    override fun minIntrinsicHeight(intrinsicMeasureScope: IntrinsicMeasureScope, list: List<*>, width: Int
    ): Int {
        when (this.type) {
            0 -> {
                return FloatUtils.defaultMinIntrinsicHeight(
                    this,
                    intrinsicMeasureScope,
                    list,
                    width
                )
            }
            else -> {
                (this.view as AndroidViewHolder).measure(
                    ViewMeasureSpecs.obtainMeasureSpec(this.view, 0, width, (this.view as AndroidViewHolder).layoutParams!!.width),
                    View.MeasureSpec.makeMeasureSpec(0, 0)
                )
                return (this.view as AndroidViewHolder).measuredHeight
            }
        }
    }

    /**
     * Type 0 only pushes the LayoutDirection held in other to the ComposeView and reports a 0x0
     * layout with no-op placement.
     */
    override fun measure_3p2s80s(
        measureScope: MeasureScope,
        list: List<*>,
        constraints: Long
    ): MeasureResult {
        when (this.type) {
            0 -> {
                (this.view as ComposeView).setParentLayoutDirection(this.other as LayoutDirection)
                val xMinIntPxOrMax: Int = 0
                val xMaxIntPxOrZero: Int = 0
                val kVar = MappingLambda.NO_OP_PLACEMENT
                return FloatUtils.layout(
                    measureScope,
                    xMinIntPxOrMax,
                    xMaxIntPxOrZero,
                    kVar
                )
            }
            else -> {
                val xMinIntPxOrMax: Int
                val xMaxIntPxOrZero: Int
                // With no child, the layout takes the smallest size the constraints allow, with
                // empty placement. A minimum of 100x50, for example, gives a 100x50 layout.
                if ((this.view as AndroidViewHolder).childCount == 0) {
                    xMinIntPxOrMax = MeasuredPair.minWidth(constraints)
                    xMaxIntPxOrZero = MeasuredPair.minHeight(constraints)
                    val kVar = MappingLambda.EMPTY_HOLDER_PLACEMENT
                    return FloatUtils.layout(
                        measureScope,
                        xMinIntPxOrMax,
                        xMaxIntPxOrZero,
                        kVar
                    )
                } else {
                    // Constraint minimums are copied onto the first child only when non-zero, so a
                    // 0 minimum leaves the child's own minimum unchanged.
                    if (MeasuredPair.minWidth(constraints) != 0) {
                        (this.view as AndroidViewHolder).getChildAt(0).setMinimumWidth(
                            MeasuredPair.minWidth(
                                constraints
                            )
                        )
                    }
                    if (MeasuredPair.minHeight(constraints) != 0) {
                        (this.view as AndroidViewHolder).getChildAt(0).setMinimumHeight(
                            MeasuredPair.minHeight(
                                constraints
                            )
                        )
                    }
                    (this.view as AndroidViewHolder).measure(
                        ViewMeasureSpecs.obtainMeasureSpec(
                            this.view as AndroidViewHolder,
                            MeasuredPair.minWidth(constraints),
                            MeasuredPair.maxWidth(constraints),
                            (this.view as AndroidViewHolder).layoutParams!!.width
                        ),
                        ViewMeasureSpecs.obtainMeasureSpec(
                            this.view as AndroidViewHolder,
                            MeasuredPair.minHeight(constraints),
                            MeasuredPair.maxHeight(constraints),
                            (this.view as AndroidViewHolder).layoutParams!!.height
                        )
                    )
                    // The reported size is whatever the view measured within the constraint range.
                    // Placement goes through PlacementLambda with the LayoutNode in other, so
                    // other must be a LayoutNode for non-zero types.
                    val rulersVar = PlacementLambda(
                        this.view as AndroidViewHolder,
                        this.other as LayoutNode,
                        1
                    )
                    return FloatUtils.layout(
                        measureScope,
                        this.view.measuredWidth,
                        this.view.measuredHeight,
                        rulersVar
                    )
                }
            }
        }
    }

    /**
     * For non-zero types this does the same measurement as minIntrinsicWidth, so the min and max
     * intrinsic widths are equal.
     */
    override fun maxIntrinsicWidth(intrinsicMeasureScope: IntrinsicMeasureScope, list: List<*>, height: Int
    ): Int {
        when (this.type) {
            0 -> {
                return FloatUtils.defaultMaxIntrinsicWidth(
                    this,
                    intrinsicMeasureScope,
                    list,
                    height
                )
            }
            else -> {
                (this.view as AndroidViewHolder).measure(
                    View.MeasureSpec.makeMeasureSpec(0, 0),
                    ViewMeasureSpecs.obtainMeasureSpec(this.view as AndroidViewHolder, 0, height, (this.view as AndroidViewHolder).layoutParams!!.height)
                )
                return (this.view as AndroidViewHolder).measuredWidth
            }
        }
    }

    /**
     * For non-zero types this does the same measurement as minIntrinsicHeight, so both intrinsic
     * heights are equal.
     */
    override fun maxIntrinsicHeight(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        list: List<*>,
        width: Int
    ): Int {
        when (this.type) {
            0 -> {
                return FloatUtils.defaultMaxIntrinsicHeight(
                    this,
                    intrinsicMeasureScope,
                    list,
                    width
                )
            }
            else -> {
                (this.view as AndroidViewHolder).measure(
                    ViewMeasureSpecs.obtainMeasureSpec(this.view, 0, width, (this.view as AndroidViewHolder).layoutParams!!.width),
                    View.MeasureSpec.makeMeasureSpec(0, 0)
                )
                return (this.view as AndroidViewHolder).measuredHeight
            }
        }
    }
}
