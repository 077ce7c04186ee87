/*
 * Draws two compact vintage-radio controls in Compose: a rotary volume knob and a glass frequency
 * readout. The knob reads volume through a lambda and reports changes through a callback, so the
 * caller owns the value and must feed each change back in. D-pad left and right move the volume in
 * 0.05 steps, and a drag around the knob maps the finger's angle onto a 270-degree sweep. The
 * knob's rotation is drawn from volume() and not from the local drag angle. The dial prints the
 * given frequency centred on a dark rounded panel using two remembered Android text paints.
 */
package com.zenritec.app.screens.activities.radio

import android.graphics.Paint
import android.graphics.Typeface
import android.view.KeyEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.nativeKeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.sin

// --- KONCE: Kompaktné Bakelitové Knoby so Zmiešaným Ovládaním ---
@Composable
private fun BakeliteVolumeKnob(
    volume: () -> Float,
    onVolumeChange: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // One interaction source is shared by focusable and collectIsFocusedAsState, so the brass
    // focus ring below appears exactly when the knob holds D-pad focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Holds the last drag position in degrees, from -135 (volume 0) to 135 (volume 1). Only touch
    // updates it, so after key presses it can differ from the drawn rotation until the next drag
    // start sets it again.
    var angle by remember { mutableFloatStateOf(0f) }

    Box(
        modifier = modifier
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                // Only key-down events are handled. Other keys return false, so up and down
                // navigation can still move focus away.
                when (event.nativeKeyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        val step = 0.05f
                        val newVolume = volume() - step
                        // Rounding to two decimals stops float drift from repeated 0.05 steps. For
                        // example, 0.3 - 0.05 becomes 0.25, and 0.02 - 0.05 = -0.03 is clamped to
                        // 0.
                        onVolumeChange((round(newVolume * 100f) / 100f).coerceIn(0f, 1f))
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        val step = 0.05f
                        val newVolume = volume() + step
                        // For example, 0.98 + 0.05 = 1.03 stays 1.03 after rounding, then the
                        // clamp holds it at 1.
                        onVolumeChange((round(newVolume * 100f) / 100f).coerceIn(0f, 1f))
                        true
                    }
                    else -> false
                }
            }
            .focusable(interactionSource = interactionSource)
            .pointerInput(Unit) {
                // atan2 measures from the positive x axis with y pointing down. A touch right of
                // centre gives 0 degrees and volume (0+135)/270 = 0.5, and a touch straight below
                // gives 90 degrees and volume 225/270, about 0.83. Readings below -135 are shifted
                // up by 360 and then clamped to 135. During a drag, the change from the stored
                // angle is wrapped into -180..180 so crossing the atan2 seam does not jump, then
                // added and clamped.
                detectDragGestures(
                    onDragStart = { offset ->
                        val center = Offset(size.width / 2f, size.height / 2f)
                        val touchAngle = kotlin.math.atan2(
                            (offset.y - center.y).toDouble(),
                            (offset.x - center.x).toDouble()
                        ).toFloat() * 180f / Math.PI.toFloat()
                        val normalized = if (touchAngle < -135f) touchAngle + 360f else touchAngle
                        angle = normalized.coerceIn(-135f, 135f)
                        val newVol = ((angle + 135f) / 270f).coerceIn(0f, 1f)
                        onVolumeChange((newVol * 100).roundToInt() / 100f)
                    },
                    onDrag = { change, _ ->
                        val center = Offset(size.width / 2f, size.height / 2f)
                        val touchAngle = kotlin.math.atan2(
                            (change.position.y - center.y).toDouble(),
                            (change.position.x - center.x).toDouble()
                        ).toFloat() * 180f / Math.PI.toFloat()
                        val normalized = if (touchAngle < -135f) touchAngle + 360f else touchAngle

                        var delta = normalized - angle
                        if (delta > 180f) delta -= 360f
                        if (delta < -180f) delta += 360f

                        angle = (angle + delta).coerceIn(-135f, 135f)
                        val newVol = ((angle + 135f) / 270f).coerceIn(0f, 1f)
                        onVolumeChange((newVol * 100).roundToInt() / 100f)
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                // Maps volume linearly onto rotation: 0 gives -135 degrees, 0.5 gives 0, and 1
                // gives 135. Reading volume() here lets the layer update when the value changes.
                rotationZ = -135f + (volume() * 270f)
            }) {
            // The 2dp inset keeps the knob body inside the focus ring, which is drawn 1dp in from
            // the edge.
            val radius = size.minDimension / 2f - 2.dp.toPx()
            val center = Offset(size.width / 2f, size.height / 2f)

            drawCircle(color = RadioPalette.bakeliteDark, radius = radius, center = center)

            // Eighteen ticks, one every 20 degrees, each running from 3.5dp to 0.5dp inside the
            // rim.
            val knurlCount = 18
            for (j in 0 until knurlCount) {
                // Knurl angle in radians (0.017453292f is PI / 180)
                val angle = (j * 360f / knurlCount * 0.017453292f).toDouble()
                val startRadius = radius - 3.5.dp.toPx()
                val endRadius = radius - 0.5.dp.toPx()
                val startOffset = Offset(center.x + cos(angle).toFloat() * startRadius,
                    center.y + sin(angle).toFloat() * startRadius)
                val endOffset = Offset(center.x + cos(angle).toFloat() * endRadius,
                    center.y + sin(angle).toFloat() * endRadius)
                drawLine(
                    color = RadioPalette.bakeliteKnurl,
                    start = startOffset,
                    end = endOffset,
                    strokeWidth = 1.5.dp.toPx()
                )
            }

            // The face's radius equals the ticks' start radius. Painting it after the ticks
            // therefore leaves them visible as a ring around it.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        RadioPalette.knobInnerGradientStart,
                        RadioPalette.knobInnerGradientEnd
                    ),
                    center = center,
                    radius = radius - 3.5.dp.toPx()
                ),
                radius = radius - 3.5.dp.toPx(),
                center = center
            )

            // The pointer starts at 0.28 of the radius, just outside the brass cap at 0.25, and
            // stops 2dp short of the rim. It points straight up before rotation, so graphicsLayer
            // alone sets its direction.
            drawCircle(color = RadioPalette.brassCenterCap, radius = radius * 0.25f, center = center)
            drawLine(
                color = RadioPalette.bakeliteWhitePointer,
                start = Offset(center.x, center.y - 0.28f * radius),
                end = Offset(center.x, center.y - radius + 2.dp.toPx()),
                strokeWidth = 2.dp.toPx(),
                cap = StrokeCap.Round
            )
        }

        // Drawn in a separate canvas without graphicsLayer, so the ring does not rotate with the
        // knob.
        if (isFocused) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                val radius = size.minDimension / 2f - 1.dp.toPx()
                drawCircle(
                    color = RadioPalette.brassHighlight,
                    radius = radius,
                    style = Stroke(width = 1.5.dp.toPx())
                )
            }
        }
    }
}

/**
 * Both paints are remembered so they are not rebuilt on each recomposition. Their text sizes are
 * raw pixels, not dp, so the text does not scale with screen density.
 */
@Composable
private fun HorizontalFrequencyDial(frequency: Float, modifier: Modifier = Modifier) {
    val horizontalRulerOutlinePaint = remember {
        Paint().apply {
            isAntiAlias = true
            color = android.graphics.Color.parseColor("#F5F5F5")
            textSize = 24f
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }
    }

    val rulerStenciledPrintPaint = remember {
        Paint().apply {
            isAntiAlias = true
            color = android.graphics.Color.parseColor("#A7A7A7")
            textSize = 17f
            letterSpacing = 0.12f
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)
        }
    }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(RadioPalette.dialGlassDark)
            .border(1.2.dp, RadioPalette.brassTrim, RoundedCornerShape(4.dp))
    ) {

        Canvas(modifier = Modifier.fillMaxSize()) {
            // Android Paint text needs the native canvas. drawText treats y as the baseline, so
            // the number sits just above the vertical centre. Float.toString gives, for example,
            // "101.5", or "100.0" for a whole value.
            drawIntoCanvas { canvas ->
                canvas.nativeCanvas.drawText(
                    "${frequency}",
                    size.width / 2f,
                    size.height / 2f,
                    horizontalRulerOutlinePaint
                )
                canvas.nativeCanvas.drawText(
                    "",
                    size.width / 2f,
                    size.height / 2f,
                    rulerStenciledPrintPaint
                )
            }
        }
    }
}
