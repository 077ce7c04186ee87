/*
 * Draws the foreground layers laid over the touch controller's keys. Each layer fills its parent
 * and reads a shared pressed state to pick its opacity: a rotated arrow for a cross direction, a
 * drawable resource, or a centre dot. Because pressed.value is read inside the draw blocks, a
 * press only redraws the canvas and does not recompose it.
 */
package com.zenritec.app.lemuroid.touchinput.radial.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.zenritec.app.common.CrossConfig

/** The foregrounds drawn over the touch controller's keys: brighter while the key is pressed. */
private fun foregroundAlpha(pressed: State<Boolean>) = if (pressed.value) 0.9f else 0.5f

/** One arrow of the cross, pointing as its config says. */
@Composable
fun LemuroidCrossButton(pressed: State<Boolean>, config: CrossConfig) {
    Canvas(Modifier.fillMaxSize()) {
        // The rotation turns clockwise about the canvas centre, so one right-pointing arrow serves
        // every direction; 90 degrees makes it point down.
        rotate(config.rotationDegrees) {
            val arrow = Path().apply {
                // On a 100 by 100 px key, the tip is at (75, 50) and the base runs from (55, 35)
                // to (55, 65).
                moveTo(size.width * 0.75f, size.height * 0.5f)
                lineTo(size.width * 0.55f, size.height * 0.35f)
                lineTo(size.width * 0.55f, size.height * 0.65f)
                close()
            }
            drawPath(arrow, Color.White.copy(alpha = foregroundAlpha(pressed)))
        }
    }
}

/** A key's drawable, filling the key. */
@Composable
fun LemuroidButtonForeground(pressed: State<Boolean>, resourceId: Int) {
    val context = LocalContext.current
    // The drawable is loaded once per resource id, and mutate gives this key its own copy, so
    // setting its alpha leaves other users of the resource unchanged.
    val drawable = remember(resourceId) { ContextCompat.getDrawable(context, resourceId)!!.mutate() }
    Canvas(Modifier.fillMaxSize()) {
        // Bounds and alpha are set on every draw, so a resized key and a new press state both
        // show. Alpha is 0.5 × 255 = 127 at rest and 0.9 × 255 = 229 when pressed.
        drawIntoCanvas { canvas ->
            drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
            drawable.alpha = (foregroundAlpha(pressed) * 255).toInt()
            drawable.draw(canvas.nativeCanvas)
        }
    }
}

/** The centre of the cross, shared by both cross styles. */
@Composable
fun LemuroidCompositeForeground(pressed: State<Boolean>) {
    Canvas(Modifier.fillMaxSize()) {
        // The radius is 12% of the shorter side: 12 px on a 100 by 150 px canvas.
        drawCircle(Color.White.copy(alpha = foregroundAlpha(pressed)), radius = size.minDimension * 0.12f)
    }
}
