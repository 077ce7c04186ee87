package com.zenritec.app.ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

/*
 * Shapes and colours of the vector QR code options (after the custom-qr-generator library's vector
 * API): a dark module is a square (DefaultShape); the eyes' balls and frames may round their corners.
 */

/** A square module. */
object DefaultShape : PathClipper {
    override fun applyPath(path: Path, scrollEdgeEffect: Float, neighbors: Neighbors) {
        path.addRect(0f, 0f, scrollEdgeEffect, scrollEdgeEffect, Path.Direction.CW)
    }
}

/** Rounds a square of side [size] by [radius] (a fraction of half the side). */
internal fun Path.roundSquare(size: Float, radius: Float) {
    val r = size / 2f * radius.coerceIn(0f, 1f)
    addRoundRect(RectF(0f, 0f, size, size), r, r, Path.Direction.CW)
}

/** The shape of the eyes' inner balls. */
interface BallShape : PathClipper {
    data class RoundCorners(val radius: Float) : BallShape {
        override fun applyPath(path: Path, scrollEdgeEffect: Float, neighbors: Neighbors) = path.roundSquare(scrollEdgeEffect, radius)
    }
}

/** The shape of the eyes' frames. */
interface FrameShape : PathClipper {
    data class RoundCorners(val radius: Float) : FrameShape {
        override fun applyPath(path: Path, scrollEdgeEffect: Float, neighbors: Neighbors) = path.roundSquare(scrollEdgeEffect, radius)
    }
}

data class ShapeSet(
    val darkPixel: PathClipper = DefaultShape,
    val ball: PathClipper = DefaultShape,
    val frame: PathClipper = DefaultShape,
)

/** The colours of the dark modules, the eyes' balls and frames, and the light modules. */
data class ColorSet(
    val dark: PaintDrawer = SolidPaintStyle(Color.BLACK),
    val ball: PaintDrawer = dark,
    val frame: PaintDrawer = dark,
    val light: PaintDrawer = DefaultColor,
)

enum class GradientDirection { LeftDiagonal, RightDiagonal, Horizontal, Vertical }

/** A linear gradient over the code: [colors] as (offset, colour) pairs. */
data class LinearGradientBrush(
    val colors: List<Pair<Float, Int>>,
    val orientation: GradientDirection = GradientDirection.LeftDiagonal,
) : PaintDrawer {
    override fun Paint.draw(x: Float, y: Float, neighbors: Neighbors) {
        val (x1, y1) = when (orientation) {
            GradientDirection.LeftDiagonal -> x to y
            GradientDirection.RightDiagonal -> 0f to y
            GradientDirection.Horizontal -> x to 0f
            GradientDirection.Vertical -> 0f to y
        }
        val x0 = if (orientation == GradientDirection.RightDiagonal) x else 0f
        shader = LinearGradient(x0, 0f, x1, y1, colors.map { it.second }.toIntArray(),
            colors.map { it.first }.toFloatArray(), Shader.TileMode.CLAMP)
    }
}
