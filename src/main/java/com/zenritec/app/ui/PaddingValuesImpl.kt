/*
 * Fixed padding stored as start and end sides, resolved to left and right by layout direction.
 * Equality and hashing cover all four sides, so paddings built with the same values compare and
 * hash alike.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Immutable
class PaddingValuesImpl(
    val start: Dp = 0.dp,
    val top: Dp = 0.dp,
    val end: Dp = 0.dp,
    val bottom: Dp = 0.dp
) : PaddingValues {
    init {
        // Uses non-short-circuit and, so all four checks run. Dp.Unspecified is NaN and fails the
        // check, so it is rejected too.
        require((start.value >= 0f) and (top.value >= 0f) and (end.value >= 0f) and (bottom.value >= 0f)) { "Padding must be non-negative" }
    }

    /**
     * In right-to-left layouts start becomes the right side: start 8dp and end 4dp give a left
     * padding of 4dp there.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
        if (layoutDirection == LayoutDirection.Ltr) start else end

    override fun calculateTopPadding(): Dp = top

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
        if (layoutDirection == LayoutDirection.Ltr) end else start

    override fun calculateBottomPadding(): Dp = bottom

    /**
     * Only another PaddingValuesImpl can be equal; a different PaddingValues with the same sides
     * is not.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PaddingValuesImpl) return false

        return start == other.start && top == other.top && end == other.end && bottom == other.bottom
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, so equal objects always get equal
        // hashes.
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String =
        "PaddingValues(start=$start, top=$top, end=$end, " +
                "bottom=$bottom)"
}
