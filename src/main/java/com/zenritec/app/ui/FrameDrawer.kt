/*
 * Either draws a double rectangular outline centred in a draw scope or configures a constraints
 * object, depending on which constructor built it. In drawing mode the rectangle is the holder
 * content's intrinsic size times scale. Four lines in one colour draw it, then four more in a
 * second colour, offset one pixel right and down. In the other mode the object only copies the
 * scale and a timer provider into the target and enables it.
 */
package com.zenritec.app.ui

class FrameDrawer : (Any) -> Unit {

    /**
     * mode is 0 when built from a ShapeHolder and 1 when built from a TimerProvider. invoke treats
     * any non-zero mode as the constraints path, so the target must be a DrawScope2 for 0 and a
     * Constraints2 otherwise.
     */
    private val mode: Int
    private val source: Any
    private val scale: Float

    constructor(holder: ShapeHolder, scale: Float) {
        this.mode = 0
        this.source = holder
        this.scale = scale
    }
    constructor(scale: Float, provider: TimerProvider) {
        this.mode = 1
        this.scale = scale
        this.source = provider
    }

    override fun invoke(target: Any) {
        when (mode) {
            0 -> {
                val ds = target as DrawScope2
                val content = (source as ShapeHolder).content
                // For example, intrinsic size 40 by 20 at scale 1.5 gives a 60 by 30 rectangle.
                val width = content.intrinsicWidth() * this.scale
                val height = content.intrinsicHeight() * this.scale
                // Centring a 60 by 30 rectangle in a 100 by 50 scope puts left at 20 and top at
                // 10. If the scaled content is larger than the scope, left and top go negative and
                // the outline runs past the edges.
                val left = (SizeUtils.width(ds.size) - width) / 2.0f
                val top = (SizeUtils.height(ds.size) - height) / 2.0f
                val outerColor = Colors.ColorUtilsDefaults.fillColor
                // Sides go from corner to corner in the order top, right, bottom, left, so each
                // line starts where the previous one ended.
                val topLeft = StringResolver.packOffset(left, top)
                val right = left + width
                val topRight = StringResolver.packOffset(right, top)
                DrawHelper.drawLine(
                    ds,
                    outerColor,
                    topLeft,
                    topRight,
                    0.0f,
                    0,
                    504
                )
                val rightTop = StringResolver.packOffset(right, top)
                val bottom = top + height
                val bottomRight = StringResolver.packOffset(right, bottom)
                DrawHelper.drawLine(
                    ds,
                    outerColor,
                    rightTop,
                    bottomRight,
                    0.0f,
                    0,
                    504
                )
                val rightBottom =
                    StringResolver.packOffset(right, bottom)
                val bottomLeft = StringResolver.packOffset(left, bottom)
                DrawHelper.drawLine(
                    ds,
                    outerColor,
                    rightBottom,
                    bottomLeft,
                    0.0f,
                    0,
                    504
                )
                val leftBottom = StringResolver.packOffset(left, bottom)
                val leftTop = StringResolver.packOffset(left, top)
                DrawHelper.drawLine(
                    ds,
                    outerColor,
                    leftBottom,
                    leftTop,
                    0.0f,
                    0,
                    504
                )
                // inner outline, shifted by one pixel
                val innerLeft = left + 1.0f
                // The inner outline keeps the same width and height but moves one pixel right and
                // down. With left 20 and top 10 it spans (21, 11) to (81, 41), so its right and
                // bottom sides lie one pixel outside the outer ones.
                val innerTop = top + 1.0f
                // The outer lines use fillColor and the inner lines use lineColor, both read again
                // on every draw.
                val innerColor = Colors.ColorUtilsDefaults.lineColor
                val innerRight = width + innerLeft
                val innerBottom = height + innerTop
                DrawHelper.drawLine(
                    ds,
                    innerColor,
                    StringResolver.packOffset(innerLeft, innerTop),
                    StringResolver.packOffset(innerRight, innerTop),
                    0.0f,
                    0,
                    504
                )
                DrawHelper.drawLine(
                    ds,
                    innerColor,
                    StringResolver.packOffset(innerRight, innerTop),
                    StringResolver.packOffset(innerRight, innerBottom),
                    0.0f,
                    0,
                    504
                )
                DrawHelper.drawLine(
                    ds,
                    innerColor,
                    StringResolver.packOffset(innerRight, innerBottom),
                    StringResolver.packOffset(innerLeft, innerBottom),
                    0.0f,
                    0,
                    504
                )
                DrawHelper.drawLine(
                    ds,
                    innerColor,
                    StringResolver.packOffset(innerLeft, innerBottom),
                    StringResolver.packOffset(innerLeft, innerTop),
                    0.0f,
                    0,
                    504
                )
                Unit
            }
            else -> {
                // The target is cast, so anything other than a Constraints2 throws before scale,
                // provider and the enabled flag are set in that order.
                val constraints = target as Constraints2
                constraints.setScale(scale)
                constraints.setProvider(source as TimerProvider)
                constraints.setEnabled(true)
            }
        }
    }

}
