/*
 * Empty deprecated marker interface whose deprecation message points users to MeasurePolicy.
 */
package com.zenritec.app.ui

@Deprecated(
    message = "MeasureBlocks was deprecated. Please use MeasurePolicy instead.",
)
interface LegacyMeasureBlocks
