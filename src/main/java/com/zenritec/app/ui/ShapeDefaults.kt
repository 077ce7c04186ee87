package com.zenritec.app.ui

import android.graphics.Color

/**
 * Default shape and fill styles for QR codes, and a factory for [QrDrawable] instances.
 */
object ShapeDefaults {
  /**
   * Border width 5 with corner radius 0.2f, held once and shared by every caller.
   */
  val COMBINED_SHAPE: CombinedShape =
    CombinedShape(
      BorderStyle.Width(5),
      CornerRadius(0.2f),
    )

  /**
   * Single shared instances for the black and white fills.
   */
  val BLACK_FILL: SolidPaintStyle = SolidPaintStyle(Color.BLACK)
  val WHITE_FILL: SolidPaintStyle = SolidPaintStyle(Color.WHITE)

    /**
     * Creates a new [QrDrawable] based on the given QR data and generation options.
     *
     * @param data The data contained in the QR code.
     * @param options The options used to customize the QR code's appearance.
     * @return A [QrDrawable] instance ready to be rendered.
     */
    fun create(data: QrData, options: QrVectorOptions): QrDrawable {
        return QrDrawable(
            data,
            options,
        )
    }
}
