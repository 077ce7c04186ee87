/*
 * Span that applies a TextDrawStyle to the text paint when drawn. FillStyle switches the paint to
 * fill. Shape2 switches it to stroke and copies its width, miter, join, cap and path effect. Any
 * other style throws.
 */
package com.zenritec.app.ui

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class DrawStyleSpan(val style: TextDrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        // A null paint is left alone and nothing is applied.
        if (tp == null) return

        when (style) {
            FillStyle -> {
                tp.style = Paint.Style.FILL
            }
            is Shape2 -> {
                tp.style = Paint.Style.STROKE
                tp.strokeWidth = style.strokeWidth
                tp.strokeMiter = style.miter
                tp.strokeJoin = style.join.toStrokeJoin()
                tp.strokeCap = style.cap.toStrokeCap()
                tp.pathEffect = style.pathEffect?.asAndroidPathEffect()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
