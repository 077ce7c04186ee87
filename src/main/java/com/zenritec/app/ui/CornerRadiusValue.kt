/*
 * Wraps two corner radii packed into one Long and formats them as text.
 */
package com.zenritec.app.ui

@kotlin.jvm.JvmInline
value class CornerRadiusValue private constructor(val packedRadii: Long) {
    companion object {
        fun format(p: Long): String {
            val x = Float.fromBits((p shr 32).toInt())
            val y = Float.fromBits((p and 0xffffffffL).toInt())
            // x comes from the upper 32 bits and y from the lower 32; equal values print as
            // circular with one number, and unequal values print as elliptical with both.
            return if (x == y) {
                "CornerRadius.circular(${InternalUtils.formatFloat(x)})"
            } else {
                "CornerRadius.elliptical(${InternalUtils.formatFloat(x)}, ${InternalUtils.formatFloat(y)})"
            }
        }
    }

    override fun toString(): String = format(packedRadii)
}
