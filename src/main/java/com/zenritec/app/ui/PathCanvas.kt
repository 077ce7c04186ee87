/*
 * Declares the drawing operations a canvas backend must provide: building paths, drawing shapes
 * and images, clipping, and the save, restore and transform calls.
 */
package com.zenritec.app.ui

interface PathCanvas {
    fun moveTo(x: Float, y: Float)

    fun lineTo(x: Float, y: Float)

    fun close()
    fun drawPath(path: FilterOption, paint: PathPaintParams)
    fun drawImage(image: ImageSource, paint: PaintParams)
    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: PaintParams)

    fun clipPath(path: FilterOption, paint: PaintParams)

    /**
     * Each end point is packed into one Long rather than passed as a pair of floats.
     */
    fun drawLine(start: Long, end: Long, paint: PaintParams)

    fun rotate(degrees: Float)
    fun save()
    fun restore()
    /**
     * clipOp is a raw int, and the implementation decides how to read it.
     */
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)

    fun concat(matrix: FloatArray)
    fun reset()
    fun arcTo(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, paint: PaintParams)

    fun drawCircle(radius: Float, center: Long, paint: PaintParams)
    fun clipPathWithOp(path: FilterOption, op: Int)
    fun drawImageWithFilter(image: ImageSource, filter: Int)
    fun drawRoundRect(image: ImageBitmap, left: Long, top: Long, right: Long, bottom: Long, paint: PaintParams)
    fun drawRoundRectAt(image: ImageBitmap, offset: Long, paint: PaintParams)
    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float, paint: PaintParams)
}
