/*
 * Gives box-with-constraints content access to a packed constraints value and the screen density.
 * It converts the maximum width and height to dp, and returns infinity for any side that is
 * unbounded.
 */
package com.zenritec.app.ui

// implementasi BoxWithConstraintsScope
class BoxConstraintsScope(
    @JvmField val density: ScreenDensity,
    @JvmField val constraints: Long
) : ConstraintsScope, AlignScope {

    /**
     * Alignment is added by chaining a ChildAlignElement onto the given modifier, so earlier
     * modifiers keep their place.
     */
    override fun align(modifier: ComposeModifier, alignment: IndicationKey): ComposeModifier =
        modifier.then(ChildAlignElement(alignment, false, InspectorInfos.none))

    override fun getConstraints(): Long = constraints
    override fun getMaxHeight(): Float =
        if (MeasuredPair.hasBoundedHeight(constraints)) density.toDp(MeasuredPair.maxHeight(constraints)) else DpValues.infinity

    override fun getMaxWidth(): Float =
        if (MeasuredPair.hasBoundedWidth(constraints)) density.toDp(MeasuredPair.maxWidth(constraints)) else DpValues.infinity

    /**
     * Two scopes are equal when their densities are equal and MeasuredPair.areEqual accepts their
     * packed constraints.
     */
    override fun equals(thatAny: Any?): Boolean {
        if (this === thatAny) return true
        if (thatAny !is BoxConstraintsScope) return false

        if (density != thatAny.density) return false
        if (!MeasuredPair.areEqual(constraints, thatAny.constraints)) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, as 31 times the density hash plus the
     * constraints hash.
     */
    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String =
        "BoxWithConstraintsScopeImpl(density=$density, constraints=${MeasuredPair.describe(constraints)})"
}
