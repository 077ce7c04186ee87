/*
 * Keeps rendered drop-shadow bitmaps so each combination of size, corner radius, colour, blur and
 * padding is blurred only once. getOrCreate returns the cached bitmap or draws a blurred rounded
 * rectangle into a new padded bitmap and stores it. At most 32 are held, and the least recently
 * used are dropped first.
 */
package com.zenritec.app.lemuroid.touchinput.radial.ui

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.LruCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb

/** The blurred shadows of the glass surfaces, drawn once per size, radius, colour and blur. */
object ShadowCache {
    private val cache = LruCache<String, ImageBitmap>(32)

    fun getOrCreate(width: Int, height: Int, radiusPx: Float, color: Color, blurPx: Float, padding: Int): ImageBitmap {
        val key = "$width:$height:$radiusPx:${color.toArgb()}:$blurPx:$padding"
        cache.get(key)?.let { return it }
        // The padding on each side leaves room for the blur to spread: a 100 by 40 surface with
        // padding 8 gets a 116 by 56 bitmap.
        val bitmap = Bitmap.createBitmap(width + padding * 2, height + padding * 2, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color.toArgb()
            maskFilter = BlurMaskFilter(blurPx, BlurMaskFilter.Blur.NORMAL)
        }
        val rect = RectF(padding.toFloat(), padding.toFloat(), (padding + width).toFloat(), (padding + height).toFloat())
        Canvas(bitmap).drawRoundRect(rect, radiusPx, radiusPx, paint)
        return bitmap.asImageBitmap().also { cache.put(key, it) }
    }
}
