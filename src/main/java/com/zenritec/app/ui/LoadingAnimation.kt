/*
 * Holds a raw resource id and a dimension, with DEFAULT using dimens 70.
 */
package com.zenritec.app.ui

data class LoadingAnimation(
    val rawRes: Int = 0,
    val dimens: Int
) {
    companion object {
        val DEFAULT = LoadingAnimation(dimens = 70)
    }
}
