/*
 * Declares the measure contract: one measure call over a list of children with constraints packed
 * in a Long returning MeasureOutcome, plus four intrinsic size queries each returning Int.
 */
package com.zenritec.app.ui

import java.util.List

@StableContract
interface LayoutMeasureRules {
    fun measure_3p2s80s(
        measureScope: MeasureDensity,
        measurables: List<*>,
        constraints: Long
    ): MeasureOutcome

    fun maxIntrinsicWidth(measurable: IntrinsicScope, p1: List<*>, p2: Int): Int

    fun minIntrinsicWidth(measurable: IntrinsicScope, p1: List<*>, p2: Int): Int

    fun maxIntrinsicHeight(measurable: IntrinsicScope, p1: List<*>, p2: Int): Int

    fun minIntrinsicHeight(measurable: IntrinsicScope, p1: List<*>, p2: Int): Int

}
