/*
 * Answers intrinsic-size queries by forwarding each one to a sizer held in a state created at
 * construction. Replacing that state's value changes the answers without replacing this object. It
 * starts from FixedIntrinsicSizer(0) unless given another sizer.
 */
package com.zenritec.app.ui

class LazyIntrinsicSizer(
    intrinsicSizer: IntrinsicSizer = FixedIntrinsicSizer(0),
) : IntrinsicSizer {
    @JvmField
    val delegate = ComposeStateFactory.createState(intrinsicSizer)

    override fun minIntrinsicWidth(
        density: Density,
    ): Int {
        // The value is read and cast on every query, and anything that is not an IntrinsicSizer
        // throws ClassCastException.
        val sizer = delegate.value as IntrinsicSizer

        return sizer.minIntrinsicWidth(
            density = density,
        )
    }

    override fun minIntrinsicHeight(
        density: Density,
    ): Int {
        val sizer = delegate.value as IntrinsicSizer

        return sizer.minIntrinsicHeight(
            density = density,
        )
    }

    override fun maxIntrinsicWidth(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int {
        val sizer = delegate.value as IntrinsicSizer

        return sizer.maxIntrinsicWidth(
            density = density,
            layoutDirection = layoutDirection,
        )
    }

    override fun maxIntrinsicHeight(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int {
        val sizer = delegate.value as IntrinsicSizer

        return sizer.maxIntrinsicHeight(
            density = density,
            layoutDirection = layoutDirection,
        )
    }
}
