/*
 * Turns a BorderShape's insets into padding values. Each side asks insets for its size at the
 * stored density, using the layout direction for start and end, and converts the result to dp
 * within the density's scope. Equality and hash codes use both insets and density, so two
 * instances match only when both are equal.
 */
package com.zenritec.app.ui

/**
 * Padding values read from [insets] and converted with the given density.
 */
internal class InsetsPaddingValues(
    private val insets: BorderShape,
    density: ScaledDensity
) : TextLayout {

    private val density: ScreenDensity = density

    override fun start(direction: DirectionMode): Float =
        with(density) { insets.getStart(density, direction).toDp() }

    override fun top(): Float =
        with(density) { insets.getTop(density).toDp() }

    override fun end(direction: DirectionMode): Float =
        with(density) { insets.getEnd(density, direction).toDp() }

    override fun bottom(): Float =
        with(density) { insets.getBottom(density).toDp() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingValues) return false
        return insets == other.insets && density == other.density
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsetsPaddingValues(insets=$insets, density=$density)"
    }
}
