/*
 * Picks the row layout policy for an arrangement and alignment pair, and reuses one shared
 * instance when both are the defaults.
 */
package com.zenritec.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal inline fun rowMeasurePolicy(
    horizontalArrangement: HorizontalArrangement,
    verticalAlignment: LayoutAlignment.Vertical
): RowLayoutPolicy =
    if (horizontalArrangement == Arrangements.defaultHorizontal && verticalAlignment == AlignmentsHolder.defaultVertical) {
        DEFAULT
    } else {
        // A non-default pair is remembered using both arguments as keys, so a new policy is built
        // only when either argument changes.
        remember(horizontalArrangement, verticalAlignment) { RowLayoutPolicy(horizontalArrangement, verticalAlignment) }
    }

val DEFAULT: RowLayoutPolicy = RowLayoutPolicy(Arrangements.defaultHorizontal, AlignmentsHolder.defaultVertical)
