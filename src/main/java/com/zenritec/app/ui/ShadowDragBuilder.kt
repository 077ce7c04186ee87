/*
 * Supplies a drag shadow whose size comes from a packed width and height, and whose pixels are
 * drawn by a caller's lambda through a temporary draw scope.
 */
package com.zenritec.app.ui

import android.graphics.Canvas
import android.graphics.Point
import android.view.View

class ShadowDragBuilder(
    private val density: Density,
    private val packedSize: Long,
    private val block: (CanvasDrawScope) -> Unit
) : View.DragShadowBuilder() {

    override fun onDrawShadow(canvas: Canvas) {
        val drawScope = CanvasDrawScope()
        val androidCanvas = AndroidCanvas()
        androidCanvas.internalCanvas = canvas
        // The scope's params are switched to this density, left-to-right layout, the Android
        // canvas and the packed size, then restored after block runs.
        val params = drawScope.drawParams
        val prevDensity = params.density
        val prevLayoutDirection = params.layoutDirection
        val prevCanvas = params.canvas
        val prevSize = params.size
        params.density = density
        params.layoutDirection = LayoutDirection.Ltr
        params.canvas = androidCanvas
        params.size = packedSize
        // save and restore stop transforms or clips made by block from carrying over onto the
        // system canvas.
        androidCanvas.save()
        block(drawScope)
        androidCanvas.restore()
        // Restore previous state
        params.density = prevDensity
        params.layoutDirection = prevLayoutDirection
        params.canvas = prevCanvas
        params.size = prevSize
    }

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        // Width is the float in the high 32 bits and height the float in the low 32 bits; the dp
        // round trip rounds each to whole pixels.
        val widthPx = Float.fromBits((packedSize shr 32).toInt())
        val width = density.roundToPx(density.toDp(widthPx))

        val heightPx = Float.fromBits((packedSize and 0xFFFFFFFF).toInt())
        val height = density.roundToPx(density.toDp(heightPx))

        outShadowSize.set(width, height)
        // The touch point is the center, using integer division: a width of 101 gives x 50.
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }
}
