/*
 * Draws pieces of a vintage radio face in Compose: an amber segmented VU meter and a bakelite
 * tuning knob painted on Canvas layers. The knob turns pointer drags around its centre into small
 * signed steps passed to onRotate. Its painted face is rotated from the angleDegrees the caller
 * passes back, not from the drag itself. A brass ring is overlaid only while isDraggingTuner is
 * true, and onStopDrag fires when the pointer lifts.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.atan2

/**
 * Paints layers from the rim inward so later ones cover earlier ones. The pointer is drawn
 * straight up, so only the caller's layer rotation turns it.
 */
private fun drawKnobFace(canvas: DrawScope) {
    with(canvas) {
        val center = Offset(canvas.size.width / 2f, canvas.size.height / 2f)
        // The 3dp inset leaves a band at the edge for the brass ring that drawBrassHighlight
        // strokes outside the body.
        val outerRadius = canvas.size.minDimension / 2f - 3.dp.toPx()

        // Main body
        canvas.drawCircle(
            color = RadioPalette.BakeliteDark,
            radius = outerRadius,
            center = center,
        )

        // Knurling ring
        val knurlCount = 28
        repeat(knurlCount) { index ->
            val angle = index * 360f / knurlCount * (PI / 180f).toFloat()
            val cos = kotlin.math.cos(angle)
            val sin = kotlin.math.sin(angle)
            val start = Offset(
                center.x + (outerRadius - 5.dp.toPx()) * cos,
                center.y + (outerRadius - 5.dp.toPx()) * sin,
            )
            val end = Offset(
                center.x + (outerRadius - 0.5.dp.toPx()) * cos,
                center.y + (outerRadius - 0.5.dp.toPx()) * sin,
            )
            canvas.drawLine(
                color = RadioPalette.BakeliteKnurl,
                start = start,
                end = end,
                strokeWidth = 2.dp.toPx(),
            )
        }

        // Inner face
        canvas.drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(RadioPalette.KnobInnerGradientStart, RadioPalette.KnobInnerGradientEnd),
                center = center,
                radius = outerRadius - 5.dp.toPx(),
            ),
            radius = outerRadius - 5.dp.toPx(),
            center = center,
        )

        // Center cap
        canvas.drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(
                    RadioPalette.BrassHighlight,
                    RadioPalette.BrassCenterCap,
                    RadioPalette.TuningKnobCapInner,
                ),
                center = center,
                radius = outerRadius * 0.28f,
            ),
            radius = outerRadius * 0.28f,
            center = center,
        )

        // White pointer line
        canvas.drawLine(
            color = RadioPalette.BakeliteWhitePointer,
            start = Offset(center.x, center.y - outerRadius * 0.32f),
            end = Offset(center.x, center.y - outerRadius + 3.dp.toPx()),
            strokeWidth = 2.5.dp.toPx(),
            cap = StrokeCap.Round,
        )
    }
}

/**
 * A 2dp stroke centred 1dp inside the edge fills the outermost 2dp, just outside the knob body.
 */
private fun drawBrassHighlight(canvas: DrawScope) {
    with(canvas) {
        canvas.drawCircle(
            color = RadioPalette.BrassHighlight,
            radius = canvas.size.minDimension / 2f - 1.dp.toPx(),
            center = Offset(canvas.size.width / 2f, canvas.size.height / 2f),
            style = Stroke(
                width = 2.dp.toPx(),
            ),
        )
    }
}

@Composable
private fun AmberSegmentedVuMeter(
    bins: FloatArray,
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(3.dp))
            .background(RadioPalette.VuBezel)
            .border(1.2.dp, RadioPalette.VuMeterBorder, RoundedCornerShape(3.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val columns = 28
            val rows = 7
            val gap = 2.dp.toPx()
            val rowGap = 1.2.dp.toPx()
            // Example: width 300px with a 4px gap gives (300 - 4*27)/28 = 192/28, about 6.86px per
            // column.
            val colWidth = (size.width - gap * (columns - 1)) / columns
            val rowHeight = (size.height - rowGap * (rows - 1)) / rows

            repeat(columns) { col ->
                val binVal = bins.getOrElse(col) { 0f }
                // Bins beyond the array count as 0. A bin of 0.5 gives 3.5, so 3 rows light;
                // values of 1 or more light all 7; negatives clamp to 0.
                val litRows = if (isPlaying) (binVal * rows).toInt().coerceIn(0, rows) else 0

                repeat(rows) { rowFromBottom ->
                    val isLit = rowFromBottom < litRows
                    // Rows 0 to 2 are low, 3 to 4 are mid and 5 to 6 are peak amber.
                    val color = when {
                        !isLit -> RadioPalette.VuUnlit
                        rowFromBottom >= 5 -> RadioPalette.VuAmberPeak
                        rowFromBottom >= 3 -> RadioPalette.VuAmberMid
                        else -> RadioPalette.VuAmberLow
                    }

                    drawRect(
                        color = color,
                        topLeft = Offset(
                            x = col * (colWidth + gap),
                            y = size.height - (rowFromBottom * rowGap + (rowFromBottom + 1) * rowHeight),
                        ),
                        size = Size(colWidth, rowHeight),
                    )
                }
            }
        }
    }
}

@Composable
private fun BakeliteTuningKnob(
    angleDegrees: Float,
    isDraggingTuner: Boolean,
    onRotate: (Float) -> Unit,
    onStopDrag: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val accumulatedRotation = remember { mutableFloatStateOf(0f) }
    // Maps 87.5 to 108 onto three full turns: 87.5 gives 0, 97.75 gives 540 and 108 gives 1080
    // degrees.
    val designedRotation = (angleDegrees - 87.5f) / (108f - 87.5f) * 1080f

    val dragModifier = modifier.pointerInput(Unit) {
        awaitEachGesture {
            // Reset for each gesture, so the first event uses its own angle as previous and yields
            // a zero delta.
            var lastAngle: Float? = null
            while (true) {
                val event = awaitPointerEvent()
                val change = event.changes.firstOrNull()
                // With no change to read, the reference angle is dropped so the next movement
                // starts from a zero delta.
                if (change == null) {
                    lastAngle = null
                    continue
                }
                // Lifting the first pointer ends the loop, which lets onStopDrag run once per
                // gesture.
                if (!change.pressed) {
                    break
                }

                val position = change.position
                val cx = size.width / 2f
                val cy = size.height / 2f
                // atan2 returns -180 to 180 degrees around the knob centre. Because y points down,
                // clockwise motion increases the angle.
                val current = atan2(position.y - cy, position.x - cx) * 180f / PI.toFloat()

                val previous = lastAngle ?: current
                var delta = current - previous
                // Unwraps the seam: moving from 179 to -179 gives a raw -358, which becomes +2.
                if (delta > 180f) delta -= 360f
                if (delta < -180f) delta += 360f
                lastAngle = current
                accumulatedRotation.floatValue += delta
                // The raw angle is scaled before reporting, so a 10-degree drag sends 1.8.
                onRotate(delta * 0.18f)
            }
            onStopDrag()
        }
    }

    Box(
        modifier = dragModifier,
        contentAlignment = Alignment.Center,
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // The modulo keeps the angle below one turn without changing the pose: 1080
                    // becomes 0 and 540 becomes 180.
                    rotationZ = designedRotation % 360f
                },
            onDraw = {
                drawKnobFace(this)
            },
        )

        // Drawn on its own Canvas after the face, so the ring sits on top and is not rotated.
        if (isDraggingTuner) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawBrassHighlight(this)
            }
        }
    }
}
