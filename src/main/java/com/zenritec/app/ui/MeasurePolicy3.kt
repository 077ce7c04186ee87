/*
 * Declares a measuring contract: one method measures a child under Long constraints, and four
 * report minimum or maximum intrinsic width or height.
 */
package com.zenritec.app.ui

internal interface MeasurePolicy3 : ActiveIndication {
    fun measure(
        scope: MeasureDensity,
        measurable: MeasurableChild,
        constraints: Long
    ): MeasuredLayout

    /**
     * Each intrinsic query takes the opposite dimension: width queries get a height, height
     * queries a width.
     */
    fun minIntrinsicWidth(
        measurable: ExtractorSession,
        state: StateHolder,
        height: Int
    ): Int

    fun minIntrinsicHeight(
        measurable: ExtractorSession,
        state: StateHolder,
        width: Int
    ): Int

    fun maxIntrinsicWidth(
        measurable: ExtractorSession,
        state: StateHolder,
        height: Int
    ): Int

    fun maxIntrinsicHeight(
        measurable: ExtractorSession,
        state: StateHolder,
        width: Int
    ): Int
}
