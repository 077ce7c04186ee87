/*
 * Single callback taking a Path, a scroll edge effect value and neighbors.
 */
package com.zenritec.app.ui

import android.graphics.Path

interface PathClipper {
    fun applyPath(path: Path, scrollEdgeEffect: Float, neighbors: Neighbors)
}
