package com.zenritec.app.ui

import android.graphics.drawable.Drawable

/**
 * By default there is no drawable, the image is fit-scaled, and the default color is used.
 */
data class QrVectorBackground(
    val drawable: Drawable? = null,
    val scale: BackgroundScale = BackgroundScale.FitXY,
    val color: PaintDrawer = DefaultColor
) : ModifierLike
