package com.zenritec.app.ui

/*
 * The small types of the vector QR code options (after the custom-qr-generator library's vector API,
 * which no registry here serves): eye highlighting, offset, background scale, logo, code shape, error
 * correction. The QR code itself is drawn by QrCodeDrawable with zxing's encoder.
 */

/** How a highlighted part of the code (corner eyes, version eyes, timing lines) is drawn. */
interface EyeStyle

object EyeStyles {
    @JvmField
    val Default: EyeStyle = object : EyeStyle {
        override fun toString() = "Default"
    }
}

/** Option groups that hold others (QrHighlighting). */
interface ParentHolder

/** Option values of the code (QrOffset). */
interface QrProperty

/** Option values that change how the code is laid out (QrVectorBackground). */
interface ModifierLike

/** How the background drawable is scaled. */
enum class BackgroundScale { FitXY, CenterCrop }

/** The logo in the middle of the code. */
interface ShapeFill

/** No logo. */
class QrLogo(val drawable: android.graphics.drawable.Drawable? = null, val size: Float = 0.2f) : ShapeFill

/** The code's overall shape: a square. */
object DefaultCodeShape {
    override fun toString() = "Square"
}

/** Error correction level; Auto picks the lowest that fits. */
enum class ErrorCorrection(val level: com.google.zxing.qrcode.decoder.ErrorCorrectionLevel) {
    Auto(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.M),
    Low(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L),
    High(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H),
}
