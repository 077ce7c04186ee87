package com.zenritec.app.ui

import androidx.compose.runtime.Stable

/**
 * Converts between float values and their packed [Long] form.
 */
@Stable
interface DensityConverter {

    /**
     * Implementations must keep toPackedFloat and unpackFloat exact inverses, so packed values
     * round-trip unchanged.
     */
    val density: Float

    /**
     * Unpacks this packed value into a float.
     */
    fun Long.unpackFloat(): Float

    /**
     * Inverse of [Long.unpackFloat].
     */
    fun Float.toPackedFloat(): Long
}
