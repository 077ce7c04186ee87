package com.zenritec.app.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/** The text a QR code holds ([kind] tells the screen that made it). */
class QrContentProvider(val text: String, val kind: Int) {
    fun encode(): String = text
}

/**
 * A QR code drawn to the drawable's bounds with its vector options (after the custom-qr-generator
 * library's QrCodeDrawable): the modules come from zxing's encoder; each dark module, eye frame and eye
 * ball is drawn with its shape and colour, over the background colour, inside the padding.
 */
class QrCodeDrawable(val content: QrContentProvider, val options: QrVectorOptions) : Drawable() {
    val matrix: BitMatrix = QRCodeWriter().encode(
        content.encode(), BarcodeFormat.QR_CODE, 0, 0,
        mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrection.Auto.level, EncodeHintType.MARGIN to 0)
    )
    private var alphaValue = 255

    private fun paint(drawer: PaintDrawer, size: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        with(drawer) { draw(size, size, Neighbors.EMPTY) }
        alpha = alphaValue
    }

    private fun isEye(x: Int, y: Int, n: Int) = (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7)

    override fun draw(canvas: Canvas) {
        val size = minOf(bounds.width(), bounds.height()).toFloat()
        if (size <= 0f) return
        val n = matrix.width
        val pad = size * options.padding
        val cell = (size - 2 * pad) / n
        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        canvas.drawRect(0f, 0f, size, size, paint(options.background.color, size))
        canvas.translate(pad, pad)
        val dark = paint(options.colors.dark, size - 2 * pad)
        for (y in 0 until n) for (x in 0 until n) {
            if (!matrix.get(x, y) || isEye(x, y, n)) continue
            val path = Path()
            options.shapes.darkPixel.applyPath(path, cell, Neighbors.EMPTY)
            path.offset(x * cell, y * cell)
            canvas.drawPath(path, dark)
        }
        val framePaint = paint(options.colors.frame, size - 2 * pad)
        val ballPaint = paint(options.colors.ball, size - 2 * pad)
        for ((ex, ey) in listOf(0 to 0, n - 7 to 0, 0 to n - 7)) {
            val outer = Path().also { options.shapes.frame.applyPath(it, 7 * cell, Neighbors.EMPTY) }
            val inner = Path().also { options.shapes.frame.applyPath(it, 5 * cell, Neighbors.EMPTY); it.offset(cell, cell) }
            outer.op(inner, Path.Op.DIFFERENCE)
            outer.offset(ex * cell, ey * cell)
            canvas.drawPath(outer, framePaint)
            val ball = Path().also { options.shapes.ball.applyPath(it, 3 * cell, Neighbors.EMPTY) }
            ball.offset((ex + 2) * cell, (ey + 2) * cell)
            canvas.drawPath(ball, ballPaint)
        }
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        alphaValue = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** Makes the QR code drawable of the phone's link-by-QR screen. */
object QrDrawableFactory {
    @JvmStatic
    fun create(content: QrContentProvider, options: QrVectorOptions): Drawable = QrCodeDrawable(content, options)
}

/** Makes the QR code drawable of the TV login screen. */
object QrCodeDrawableFactory {
    @JvmStatic
    fun create(content: QrContentProvider, options: QrVectorOptions): Drawable = QrCodeDrawable(content, options)
}
