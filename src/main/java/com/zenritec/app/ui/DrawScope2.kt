package com.zenritec.app.ui

/**
 * Receiver scope for drawing operations.
 */
@DrawScopeMarker
interface DrawScope2 : Density {
    /**
     * Size of the drawing area, in packed form.
     */
    val size: Long

    /**
     * The layout direction of the content being drawn.
     */
    val layoutDirection: LayoutDirection

    /**
     * The center of the drawing area, in packed form.
     */
    val center: Long

    /**
     * Context that the drawing operations go through.
     */
    val drawContext: SettingsBinding

    /**
     * Draws [image] at [topLeft].
     */
    fun drawPainter(image: ImageBitmap, topLeft: Long, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int)

    /**
     * Positions, sizes and corner radii are packed Long values, like size and center.
     */
    fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle, blendMode: Int)

    fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int)

    /**
     * Brush variants take a FillBrush instead of a packed color.
     */
    fun drawLineBrush(brush: FillBrush, start: Long, end: Long, strokeWidth: Float, alpha: Float, blendMode: Int)

    fun drawRectBrush(brush: FillBrush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, blendMode: Int)

    fun drawPathBrush(path: ShapePath, brush: FillBrush, alpha: Float, style: DrawStyle, blendMode: Int)

    fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, effect: StrokeEffect, blendMode: Int)

    fun drawRoundRectBrush(brush: FillBrush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: DrawStyle, blendMode: Int)

    /**
     * srcOffset and srcSize select the part of image that is drawn into the dstOffset and dstSize
     * area.
     */
    fun drawImageRect(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int,
    )

    /**
     * The circle is placed by its center, not by a top-left corner like the rectangle calls.
     */
    fun drawCircle(color: Long, radius: Float, centerOffset: Long, style: DrawStyle, blendMode: Int)

    fun drawPath(path: ShapePath, color: Long, alpha: Float, style: DrawStyle, blendMode: Int)

    fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, blendMode: Int)

    /**
     * The empty named companion lets extension members be declared on DrawScope2.Companion.
     */
    companion object Companion
}
