/*
 * Sets the paint to transparent with the DST transfer mode, so drawing with it leaves the
 * destination pixels as they are.
 */
package com.zenritec.app.ui

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object DefaultColor : PaintDrawer {
    override fun Paint.draw(x: Float, y: Float, neighbors: Neighbors) {
        color = android.graphics.Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST)
    }
}
