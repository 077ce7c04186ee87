/*
 * Defines how a row reports its spacing and writes its children's positions into outPositions.
 */
package com.zenritec.app.ui

@StableType
interface RowArrangement {
    fun spacing(): Float

    fun arrange(
        totalSize: Int,
        density: ScreenDensity,
        sizes: IntArray,
        outPositions: IntArray,
    )
}
