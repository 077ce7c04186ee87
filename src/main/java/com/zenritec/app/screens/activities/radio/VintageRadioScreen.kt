/*
 * Draws pieces of a vintage radio face in Compose: an amber segmented VU meter and a bakelite
 * tuning knob painted on Canvas layers. The knob turns pointer drags around its centre into small
 * signed steps passed to onRotate. Its painted face is rotated from the angleDegrees the caller
 * passes back, not from the drag itself. A brass ring is overlaid only while isDraggingTuner is
 * true, and onStopDrag fires when the pointer lifts.
 */
package com.zenritec.app.screens.activities.radio

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Paint
import android.graphics.RuntimeShader
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.WindowManager
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenritec.app.models.radio.RadioStation
import com.zenritec.app.viewmodels.radio.RadioViewModel
import kotlin.collections.listOf
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.ranges.coerceIn
import kotlinx.coroutines.launch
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
internal fun AmberSegmentedVuMeter(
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
internal fun BakeliteTuningKnob(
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

/*
 * Renders parts of a vintage radio face in Compose: a flat horizontal tuning dial drawn on a
 * Canvas, and a scrolling row of square preset keys. The dial maps a frequency in MHz linearly
 * onto a ruler between fixed side margins. It draws ticks and labels along that ruler, then places
 * the needle using the same mapping. The preset row turns each station into a numbered key and
 * reports taps through a callback. Which key looks selected comes only from comparing station ids.
 */
// ---------------------------------------------------------------------------
// HORIZONTAL FREQUENCY DIAL — wide flat variant.
// The 87.5 - 108 MHz ruler runs left-to-right across the strip and the
// needle slides horizontally with the frequency.
// ---------------------------------------------------------------------------
@Composable
private fun HorizontalFrequencyDial(
    frequencyMHz: Float,
    modifier: Modifier = Modifier
) {
    // Built once and kept across recompositions by remember with no keys. textSize is in raw
    // canvas pixels, not dp, so it does not scale with screen density.
    val labelPaint = remember {
        Paint().apply {
            color = RadioPalette.DialScalePaint.hashCode()
            textAlign = Paint.Align.CENTER
            textSize = 8f * 3f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
        }
    }
    // Same approach as labelPaint, but monospace and smaller: 6 × 3.5 gives 21 pixels against the
    // label's 24.
    val captionPaint = remember {
        Paint().apply {
            color = RadioPalette.DialHeaderPaint.hashCode()
            textAlign = Paint.Align.CENTER
            textSize = 6f * 3.5f
            typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
            isAntiAlias = true
        }
    }

    // Draw order matters because each call paints over the earlier ones: the wash goes first, then
    // the caption, ruler, ticks and needle, with the glare last.
    Canvas(modifier = modifier) {
        val w = size.width
        val h = size.height

        // Backlight wash over the ruler so it reads as grease-pencilled
        // print behind a backlit glass panel.
        drawRect(
            brush = Brush.radialGradient(
                colors = listOf(
                    RadioPalette.DialBacklightAmber.copy(alpha = 0.85f),
                    RadioPalette.DialBacklightAmber.copy(alpha = 0.30f),
                    RadioPalette.DialGlassDark
                ),
                center = Offset(w * 0.5f, h * 0.55f),
                radius = w * 0.55f
            ),
            size = size
        )

        // Top caption — frequency band label sits dead centre.
        drawContext.canvas.nativeCanvas.drawText(
            "FM · 88 - 108 MHz · ALL-WAVE HIGH FIDELITY",
            w / 2f,
            14.dp.toPx(),
            captionPaint
        )

        // Horizontal ruler baseline.
        val rulerStart = 20.dp.toPx()
        // The ruler spans the width minus 20 dp on each side and sits at 62% of the height. Ticks
        // and needle share this span, so changing it moves both together.
        val rulerEnd = w - 20.dp.toPx()
        val rulerY = h * 0.62f
        drawLine(
            color = RadioPalette.BrassMuted,
            start = Offset(rulerStart, rulerY),
            end = Offset(rulerEnd, rulerY),
            strokeWidth = 1.dp.toPx()
        )

        // Ticks (in tenths of MHz) — minor every 0.2 MHz, medium every
        // 1 MHz, major + label every 2 MHz.
        var mhz = 880
        // Counts in integer tenths of a MHz from 880 to 1080 inclusive, so the modulo tests work
        // on exact values. Ticks start at 88.0 while the scale origin is 87.5, which leaves a
        // short bare stretch at the left end.
        val maxDecis = 1080
        while (mhz <= maxDecis) {
            val f = mhz / 10f
            // Linear map of 87.5–108 (a span of 20.5) onto the ruler. For 98.0 MHz, (98.0 − 87.5)
            // / 20.5 ≈ 0.512, just right of centre.
            val x = rulerStart + ((f - 87.5f) / 20.5f) *
                (rulerEnd - rulerStart)
            // Multiples of 20 put majors on even whole MHz, 88 to 108. Every major is also a
            // multiple of 10, so the when blocks test major before medium, leaving odd whole
            // values such as 89 as medium.
            val isMajor = mhz % 20 == 0
            val isMedium = mhz % 10 == 0
            val tickH = when {
                isMajor -> 13.dp.toPx()
                isMedium -> 8.dp.toPx()
                else -> 4.5.dp.toPx()
            }
            val tickColor = when {
                isMajor -> RadioPalette.DialTickMajor
                isMedium -> RadioPalette.DialTickMajor.copy(alpha = 0.7f)
                else -> RadioPalette.DialTickMinor
            }
            val tickWidth = if (isMajor) 1.4.dp.toPx() else 0.8.dp.toPx()
            drawLine(
                color = tickColor,
                start = Offset(x, rulerY),
                end = Offset(x, rulerY - tickH),
                strokeWidth = tickWidth
            )
            if (isMajor) {
                // The label is the integer MHz from integer division, so 960 gives "96". The
                // paint's CENTER alignment centres it, and it sits 4 dp above the major tick's
                // tip.
                drawContext.canvas.nativeCanvas.drawText(
                    "${mhz / 10}",
                    x,
                    rulerY - tickH - 4.dp.toPx(),
                    labelPaint
                )
            }
            // Steps of 0.2 MHz give 101 tick positions from 88.0 to 108.0.
            mhz += 2
        }

        // Needle — vertical hairline that slides left-to-right with frequency.
        val needleX = rulerStart +
            ((frequencyMHz.coerceIn(87.5f, 108f) - 87.5f) / 20.5f) *
            (rulerEnd - rulerStart)
        // The frequency is clamped first, so any value outside the band parks the needle at an
        // end: 110 draws at rulerEnd. This translucent black line is a shadow offset 1.5 dp right,
        // drawn before the red needle so the needle covers it.
        drawLine(
            color = Color.Black.copy(alpha = 0.5f),
            start = Offset(needleX + 1.5.dp.toPx(), 4.dp.toPx()),
            end = Offset(needleX + 1.5.dp.toPx(), h - 4.dp.toPx()),
            strokeWidth = 2.dp.toPx()
        )
        drawLine(
            color = RadioPalette.DialNeedleRed,
            start = Offset(needleX, 4.dp.toPx()),
            end = Offset(needleX, h - 4.dp.toPx()),
            strokeWidth = 1.8.dp.toPx(),
            cap = StrokeCap.Round
        )
        // Brass caps sit 6 dp inside the top and bottom canvas edges, 2 dp inside the needle's
        // ends at 4 dp.
        drawCircle(
            color = RadioPalette.BrassCenterCap,
            radius = 2.dp.toPx(),
            center = Offset(needleX, 6.dp.toPx())
        )
        drawCircle(
            color = RadioPalette.BrassCenterCap,
            radius = 2.dp.toPx(),
            center = Offset(needleX, h - 6.dp.toPx())
        )

        // Faint diagonal glare streak across the left part of the glass.
        val glareWidth = 0.4f * w
        // One 24 dp stroke runs from the top-left corner to 40% of the width at the bottom. Its
        // colour fades from faint white to transparent over that same 40%.
        drawLine(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    Color.White.copy(alpha = 0.07f),
                    Color.Transparent
                ),
                startX = 0f,
                endX = glareWidth
            ),
            start = Offset(0f, 0f),
            end = Offset(glareWidth, h),
            strokeWidth = 24.dp.toPx()
        )
    }
}

// ---------------------------------------------------------------------------
// MECHANICAL PRESET BUTTON — physical-looking station key.
// ---------------------------------------------------------------------------
@Composable
internal fun MechanicalPresetButton(
    title: String,
    subtitle: String? = null,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One interaction source is shared by clickable and focusable, so the pressed state collected
    // below comes from the same source both modifiers use.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // indication = null turns off the ripple, so the border change is the only visual press
    // feedback.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(3.dp))
            // Inset face — gives the key a physical lip/bevel illusion that
            // a flat solid fill could not. Selected key still reads "depressed"
            // relative to the idle preset keys.
            .background(
                if (selected) RadioPalette.PresetKeyFaceInset else RadioPalette.PresetKeyFaceRaised
            )
            .border(
                width = if (pressed) 1.8.dp else 1.dp,
                color = when {
                    // Pressed wins over selected: a pressed key always shows the brass highlight
                    // border, whatever its selection state.
                    pressed -> RadioPalette.BrassHighlight
                    else -> if (selected) RadioPalette.PresetKeyBorderInset else RadioPalette.PresetKeyBorderRaised
                },
                shape = RoundedCornerShape(3.dp)
            )
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = onClick
            )
            // Focusable so the key can take keyboard / D-pad focus.
            .focusable(interactionSource = interaction)
            .padding(horizontal = 8.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                color = if (selected) RadioPalette.BrassHighlight else RadioPalette.TvListInactiveText,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Serif,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A null, empty or whitespace-only subtitle is skipped, so the key shows only its
            // title. The isNullOrBlank check also lets subtitle be used as a non-null String
            // below.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    color = RadioPalette.TvListInactiveText,
                    fontSize = 8.5.sp,
                    fontFamily = FontFamily.Serif,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
internal fun MobilePresetCarousel(
    presets: List<RadioStation>,
    currentStation: RadioStation?,
    onStationSelected: (RadioStation) -> Unit
) {
    // A lazy row composes only the keys in view. Keys are 6 dp apart, with 4 dp of padding at each
    // end.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        contentPadding = PaddingValues(horizontal = 4.dp)
    ) {
        // Keys are labelled by their 1-based position, not by frequency. The name is cut to 12
        // characters and also ellipsised to one line inside the 46 dp key. Selection matches by
        // id, so presets sharing the current station's id would all appear selected. A tap hands
        // back the station object itself.
        itemsIndexed(presets) { idx, st ->
            MechanicalPresetButton(
                title = "${idx + 1}",
                subtitle = st.name.take(12),
                selected = st.id == currentStation?.id,
                onClick = { onStationSelected(st) },
                modifier = Modifier.size(46.dp)
            )
        }
    }
}

/*
 * Draws the header pieces of a vintage-radio screen: a remote-control hint line and a paper-style
 * plaque showing the current station. Both are private composables that only read their parameters
 * and hold no state of their own. The plaque checks the same inputs in a fixed order of priority:
 * a non-blank manual frequency wins, then tuning, then playing, then idle. That order drives the
 * lamp colour, the status tag, the frequency text, the name line and the detail line, so the
 * caller's flags decide every piece of text shown.
 */
/**
 * Baris petunjuk tombol remote pada header; berisi petunjuk navigasi drawer bila ada aksi menu.
 */
@Composable
private fun RetroHeaderHint(onOpenMenu: (() -> Unit)?) {
    // A non-null menu callback only switches the hint to the drawer wording. The callback is never
    // invoked here.
    val refinedWelcomeText = if (onOpenMenu != null) {
        "▲▼◄► NAVIGASI · OK PILIH · [MENU] DRAWER"
    } else {
        "◄► TUNING · OK PLAY"
    }
    Text(
        text = refinedWelcomeText,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = RadioPalette.BrassHighlight,
        fontSize = 9.5.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.Monospace
    )
}

/**
 * Plakat antik berwarna kertas dengan lampu indikator, frekuensi, nama saluran dan keterangan.
 */
@Composable
private fun StationAgedPlaque(
    station: RadioStation?,
    manualFrequency: String?,
    frequency: Float,
    isPlaying: Boolean,
    isTuning: Boolean,
    activeEpisodeTitle: String?,
    currentSubtitle: String?,
    modifier: Modifier = Modifier
) {
    // Clip comes before background so the fill takes the 3 dp rounded corners. Padding comes last,
    // so it spaces the content inside the border instead of outside it.
    val paperModifier = modifier
        .clip(RoundedCornerShape(3.dp))
        .background(RadioPalette.PaperPlaqueBg)
        .border(1.2.dp, RadioPalette.PaperPlaqueBorder, RoundedCornerShape(3.dp))
        .padding(horizontal = 10.dp, vertical = 6.dp)

    Box(modifier = paperModifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // SpaceBetween keeps the lamp and status tag on the left and pushes the frequency text
            // to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Warna lampu indikator: amber saat memilih/menyetel, merah saat on-air, redup saat diam
                    val lampColor = when {
                        // A blank manual frequency counts as absent here, so the lamp falls
                        // through to the tuning or playing state.
                        manualFrequency != null && manualFrequency.isNotBlank() -> RadioPalette.PilotLampAmber
                        isTuning -> RadioPalette.PilotLampAmber
                        isPlaying -> RadioPalette.PilotLampRed
                        else -> RadioPalette.PilotLampDim
                    }
                    Box(
                        modifier = Modifier
                            .size(9.dp)
                            .clip(CircleShape)
                            .background(lampColor)
                            .border(1.dp, RadioPalette.PilotLampBorder, CircleShape)
                    )
                    Spacer(modifier = Modifier.width(6.dp))

                    // Label status di samping lampu
                    val tagName = when {
                        // The typed frequency string is shown as-is as the tag, in place of the
                        // status words.
                        manualFrequency != null && manualFrequency.isNotBlank() -> manualFrequency
                        isTuning -> "MENYETEL..."
                        isPlaying -> "ON AIR"
                        else -> "SIAP"
                    }

                    Text(
                        text = tagName,
                        color = RadioPalette.TypewriterInk,
                        fontSize = 9.5.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 0.8.sp
                    )
                }

                // Frekuensi stasiun, atau frekuensi yang sedang disetel
                val displayCode = if (station != null && manualFrequency == null) {
                    // This branch only tests manualFrequency for null, not for blank. A non-null
                    // blank string therefore shows the formatted float. For example, 101.7f gives
                    // "101.7 MHz"; format uses the default locale, so the decimal separator may be
                    // a comma.
                    station.frequency
                } else {
                    "%.1f MHz".format(frequency)
                }
                Text(
                    text = displayCode,
                    color = RadioPalette.TypewriterInk,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace
                )
            }
            Spacer(modifier = Modifier.height(2.dp))

            // Nama saluran
            val slotName = when {
                // A non-blank manual frequency replaces the station name even when a station is
                // set.
                manualFrequency != null && manualFrequency.isNotBlank() -> "MEMILIH FREKUENSI..."
                station != null -> station.name
                else -> "PUTAR RODA UNTUK MENCARI SALURAN"
            }
            Text(
                text = slotName,
                color = RadioPalette.TypewriterInk,
                fontSize = 13.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily.Monospace,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Baris keterangan: subjudul, judul episode, atau kota · call sign
            val extraInfo = when {
                // Priority is subtitle, then episode title, then station details. Blank strings
                // are skipped the same way as nulls.
                currentSubtitle != null && currentSubtitle.isNotBlank() -> currentSubtitle
                activeEpisodeTitle != null && activeEpisodeTitle.isNotBlank() -> activeEpisodeTitle
                // Null and blank parts are dropped before joining. City "Jakarta" with a blank
                // call sign gives "Jakarta"; if both are missing, the result is an empty line, not
                // the default text.
                station != null -> listOfNotNull(station.city, station.callSign)
                    .filter { it.isNotBlank() }
                    .joinToString(" · ")
                else -> "GELOMBANG FM STEREO · RECEIVER"
            }
            // The 0.8 alpha dims this detail line against the name above it, while keeping the
            // same ink colour.
            Text(
                text = extraInfo,
                color = RadioPalette.TypewriterInk.copy(alpha = 0.8f),
                fontSize = 9.sp,
                fontFamily = FontFamily.Monospace,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/*
 * Draws two parts of a vintage radio screen: a vertically scrolling list of preset stations for TV
 * remotes, and a walnut cabinet background painted onto a DrawScope. In the list, each row tracks
 * its own focus through an interaction source, which drives its colors, border width and text
 * color. When a row gains focus, a coroutine scrolls that row into view. The cabinet painter draws
 * its layers in a fixed order: shadow, body, grain bands, lip highlight, then screws. Each later
 * layer covers the earlier ones. Both parts take their colors from RadioPalette.
 */
// ---------------------------------------------------------------------------
// TV presets
// ---------------------------------------------------------------------------

@Composable
internal fun TvMechanicalPresetsList(
    list: List<RadioStation>,
    station: RadioStation?,
    onSelect: (RadioStation) -> Unit,
) {
    // The scope is remembered because onFocusChanged is a plain callback, while bringIntoView is a
    // suspend function that needs a coroutine to run in.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        list.forEach { st ->
            val selected = st.id == station?.id
            val interactionSource = remember { MutableInteractionSource() }
            // The same source is passed to both clickable and focusable, so this state follows the
            // row's focus and makes the row recompose when focus moves.
            val focused = interactionSource.collectIsFocusedAsState()
            // The requester is keyed by station id, so a new one is created when a different
            // station occupies this position in the list.
            val bringIntoViewRequester = remember(st.id) { BringIntoViewRequester() }
            // Focus takes priority over selection, so a focused selected row looks like any
            // focused row. Selection then shows only through the bold name and the red lamp.
            val bg = when {
                focused.value -> RadioPalette.TvListFocusedBg
                selected -> RadioPalette.PresetKeyFaceInset
                else -> RadioPalette.TvListDefaultBg
            }
            val border = when {
                focused.value -> RadioPalette.BrassHighlight
                selected -> RadioPalette.PresetKeyBorderInset
                else -> RadioPalette.TvListDefaultBorder
            }
            // Modifier order matters here. The requester and onFocusChanged come before focusable,
            // so they see the focus target below them. Clip comes before background and border, so
            // both get rounded corners. Padding comes last, so it sits inside the border.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester)
                    // Keep the focused preset visible while scrolling with the D-pad
                    .onFocusChanged { state ->
                        if (state.isFocused) {
                            // This scrolls the verticalScroll parent just enough to show the
                            // focused row.
                            scope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    }
                    .clip(RoundedCornerShape(3.dp))
                    .background(bg)
                    .border(if (focused.value) 2.dp else 1.dp, border, RoundedCornerShape(3.dp))
                    .clickable(interactionSource = interactionSource, indication = null) { onSelect(st) }
                    .focusable(interactionSource = interactionSource)
                    .padding(horizontal = 8.dp, vertical = 6.dp),
            ) {
                // SpaceBetween pushes the lamp to the right edge whenever it is present.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight gives the text column all the width the lamp does not use. This
                    // makes the name ellipsize instead of pushing the lamp out of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            st.name,
                            color = if (selected || focused.value) RadioPalette.TvListActiveText else RadioPalette.TvListInactiveText,
                            fontSize = 11.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                            fontFamily = FontFamily.Serif,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // This second line has no maxLines limit, so a long city name wraps
                        // instead of being truncated.
                        Text(
                            "${st.frequency} · ${st.city}",
                            color = RadioPalette.BrassHighlight.copy(alpha = 0.85f),
                            fontSize = 9.sp,
                            fontFamily = FontFamily.Serif,
                        )
                    }
                    if (selected) {
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(RadioPalette.PilotLampRed)
                        )
                    }
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Cabinet background
// ---------------------------------------------------------------------------

private fun DrawScope.drawWalnutCabinet() {
    // r is the body's corner radius in pixels; the shadow, the lip inset and the screws all derive
    // from it or from the same dp scale.
    val w = size.width
    val h = size.height
    val r = 4.dp.toPx()
    // Deep outer shadow
    drawRoundRect(
        color = RadioPalette.WalnutDeep.copy(alpha = 0.45f),
        topLeft = Offset(4.dp.toPx(), 6.dp.toPx()),
        size = Size(w, h),
        cornerRadius = CornerRadius(r + 4.dp.toPx()),
    )
    // The body is drawn at the origin over the full size, covering the shadow everywhere except
    // the strip that sticks out past its right and bottom edges. The shadow is offset by 4dp and
    // 6dp and has a larger radius.
    drawRoundRect(
        color = RadioPalette.WalnutDeep,
        cornerRadius = CornerRadius(r),
        size = size,
    )
    // Grain bands
    val grains = listOf(
        RadioPalette.WalnutDeep.copy(alpha = 0.95f),
        RadioPalette.WalnutMid.copy(alpha = 0.35f),
        RadioPalette.WalnutDeep.copy(alpha = 0.95f),
        RadioPalette.WalnutMid.copy(alpha = 0.35f),
    )
    // Nine bands sit at y = h·i/8, so the first is centered on the top edge and the last on the
    // bottom edge. Each band is 5dp tall and starts 2dp above its y. Colors alternate deep and mid
    // because of i % 4. Alpha cycles through 0.12, 0.16 and 0.20 via i % 3. For example, with i =
    // 4, y = h/2, the color is deep at 0.95, and the band alpha is 0.16.
    repeat(9) { i ->
        val y = h * (i / 8f)
        drawRect(
            color = grains[i % grains.size],
            topLeft = Offset(0f, y - 2.dp.toPx()),
            size = Size(w, 5.dp.toPx()),
            alpha = 0.12f + (i % 3) * 0.04f,
        )
    }
    // Lip highlight
    drawLine(
        brush = Brush.horizontalGradient(
            listOf(
                RadioPalette.BrassHighlight.copy(alpha = 0.15f),
                RadioPalette.BrassHighlight,
                RadioPalette.BrassHighlight.copy(alpha = 0.15f),
            )
        ),
        start = Offset(r, 2.dp.toPx()),
        end = Offset(w - r, 2.dp.toPx()),
        strokeWidth = 2.dp.toPx(),
        cap = StrokeCap.Round,
    )
    // Decorative screws
    val inset = 12.dp.toPx()
    // This local function closes over the DrawScope. It paints a brass radial disc, a dark 1dp
    // rim, and a cross slot 6dp wide, all centered on (cx, cy).
    fun screw(cx: Float, cy: Float) {
        drawCircle(
            brush = Brush.radialGradient(
                listOf(RadioPalette.BrassTrim, RadioPalette.BrassMuted),
                center = Offset(cx, cy),
            ),
            radius = 5.dp.toPx(),
            center = Offset(cx, cy),
        )
        drawCircle(
            color = RadioPalette.BakeliteDark,
            radius = 5.dp.toPx(),
            center = Offset(cx, cy),
            style = Stroke(width = 1.dp.toPx()),
        )
        drawLine(
            color = RadioPalette.BakeliteDark,
            start = Offset(cx - 3.dp.toPx(), cy),
            end = Offset(cx + 3.dp.toPx(), cy),
            strokeWidth = 1.2.dp.toPx(),
            cap = StrokeCap.Round,
        )
        drawLine(
            color = RadioPalette.BakeliteDark,
            start = Offset(cx, cy - 3.dp.toPx()),
            end = Offset(cx, cy + 3.dp.toPx()),
            strokeWidth = 1.2.dp.toPx(),
            cap = StrokeCap.Round,
        )
    }
    // Each screw sits 12dp in from both edges at a corner. On a cabinet smaller than 24dp in
    // either dimension, opposite screws overlap.
    screw(inset, inset)
    screw(w - inset, inset)
    screw(inset, h - inset)
    screw(w - inset, h - inset)
}

/*
 * Draws a radio tuner screen in Jetpack Compose whose state lives in a RadioViewModel: frequency,
 * play state, volume, categories, the selected category and the filtered stations are collected as
 * Compose state, and every user action is sent straight back to the model. Each recomposition
 * reads the current model values. A horizontal drag on the dial updates a local Animatable right
 * away and reports the same clamped frequency to the model. Category presets use
 * MechanicalPresetButton, which styles its selected state as a pressed key. A runtime-shader dot
 * pattern is also defined here as a lazily built brush.
 */
/**
 * Dot pattern shader used for the speaker grill surface.
 */
private val SpeakerGrillPattern: ShaderBrush by 
    kotlin.lazy {
        // Each pixel is tested against a grid of 5-pixel cells whose x is shifted by half of
        // coord.y mod 5, and it gets a dot of radius 1.6 that fades over ±1 pixel: a distance
        // under 0.6 gives full alpha, over 2.6 gives none, and the result is scaled by 0.07 on
        // white. RuntimeShader exists only on API 33 and later, and kotlin.lazy builds it on first
        // access.
        ShaderBrush(
            RuntimeShader(
                """
                uniform float2 resolution;
                
                half4 main(float2 coord) {
                    // Classic vintage speaker grill dot pattern matching user screenshot
                    float spacing = 5.0;
                    float offsetX = mod(coord.y, spacing) * 0.5;
                    float2 cellCoord = float2(coord.x + offsetX, coord.y);
                    float2 cellCenter = floor(cellCoord / spacing) * spacing + spacing * 0.5;
                    float dist = distance(cellCoord, cellCenter);
                    
                    float radius = spacing * 0.32;
                    float softness = 1.0; // smoothed anti-aliasing width instead of harsh clipping
                    
                    float alpha = 1.0 - smoothstep(radius - softness, radius + softness, dist);
                    // Balanced dot matching premium 5% - 8% opacity grill visibility
                    return half4(1.0, 1.0, 1.0, alpha * 0.07); 
                }
                """.trimIndent()
            )
        )
    }

// ══════════════════════════════════════════════════════════════════
//  MAIN SCREEN
// ══════════════════════════════════════════════════════════════════

/*
 * Builds one radio cabinet screen element: a framed background, a grille with a nameplate, a
 * frequency dial, a station plaque, and a bottom row of transport keys and two knobs. Station,
 * frequency, playback and status values come in as parameters and pass straight down to the child
 * composables. User actions leave only through the callbacks, so the caller owns all playback and
 * tuning state. The only state kept here is a remembered path and the tuning knob's focus source.
 */
/**
 * Frequency goes to the dial, the plaque and the tuning knob alike, so all three show the same
 * value on each recomposition.
 */
@Composable
internal fun VintageWalnutCabinet(
    modifier: Modifier = Modifier,
    station: RadioStation?,
    vuPulse: String?,
    frequency: Float,
    isPlaying: Boolean,
    isSearching: Boolean,
    currency: String?,
    signalStatus: String?,
    onTuneDelta: (Float) -> Unit,
    onTuneFinished: () -> Unit,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onPlayPause: () -> Unit,
    volume: () -> Float,
    onVolumeChange: (Float) -> Unit,
    focusRequester: FocusRequester? = null,
) {
    // Path reused by the wood grain drawing on every frame
    val reusablePath = remember { Path() }
    // The clip comes before the children, so the background canvas is cut to the same 8 dp rounded
    // corners that the border traces.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .border(1.5.dp, RadioPalette.BrassTrim, RoundedCornerShape(8.dp))
    ) {
        // Box stacks its children in order, so this canvas is drawn first and sits beneath the
        // whole column.
        Canvas(modifier = Modifier.fillMaxSize()) { drawWalnutWoodGrain(reusablePath) }
        // SpaceBetween spreads any spare height across the gaps, and the fixed spacers keep a
        // minimum gap when there is none.
        Column(
            modifier = Modifier.fillMaxSize().padding(10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .border(1.2.dp, RadioPalette.BrassMuted, RoundedCornerShape(4.dp))
            ) {
                // The grille canvas fills the 46 dp strip, and the nameplate surface after it is
                // drawn on top, centred.
                Canvas(modifier = Modifier.fillMaxSize()) { drawWovenGrilleCloth() }
                Surface(
                    modifier = Modifier.align(Alignment.Center),
                    shape = RoundedCornerShape(2.dp),
                    color = RadioPalette.GrilleNameplateBg,
                    border = BorderStroke(1.dp, RadioPalette.BrassHighlight),
                ) {
                    Text("RADIO", color = RadioPalette.BrassHighlight, fontSize = 8.sp)
                }
            }
            Spacer(modifier = Modifier.height(6.dp))
            HorizontalFrequencyDial(frequency, Modifier.fillMaxWidth().height(84.dp))
            Spacer(modifier = Modifier.height(6.dp))
            StationAgedPlaque(station, vuPulse, frequency, isPlaying, isSearching, currency, signalStatus, Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    PianoKeyButton({ Icon(Icons.Filled.SkipPrevious, contentDescription = null) }, "PREV", onPrev)
                    // The icon shows Pause only when playing and not searching; with isPlaying
                    // true and isSearching true it shows PlayArrow. The label checks isPlaying
                    // alone.
                    PianoKeyButton(
                        {
                            Icon(
                                if (isPlaying && !isSearching) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                                contentDescription = null,
                            )
                        },
                        if (isPlaying) "PAUSE" else "PLAY",
                        onPlayPause,
                        isPlaying,
                        focusRequester = focusRequester,
                    )
                    PianoKeyButton({ Icon(Icons.Filled.SkipNext, contentDescription = null) }, "NEXT", onNext)
                }
                // The outer row's SpaceBetween pushes this knob group to the right edge and the
                // key group to the left.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Volume is passed on as a lambda rather than a value, and this composable
                        // never calls it, so reading it is left to the knob.
                        BakeliteVolumeKnob(volume = volume, onVolumeChange = onVolumeChange, modifier = Modifier.size(42.dp))
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            "VOL",
                            color = RadioPalette.BrassHighlight,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Serif,
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Remembered so the same source, and its focus state, survives
                        // recomposition. A new source on each pass would lose track of focus.
                        val tuningInteraction = remember { MutableInteractionSource() }
                        // Turns focus changes on the knob's modifier into a Boolean that
                        // recomposes this column, so the knob can draw its focused look.
                        val isTuningFocused by tuningInteraction.collectIsFocusedAsState()
                        // focusable comes before onKeyEvent in the chain, so key events reach the
                        // handler while this knob holds focus.
                        BakeliteTuningKnob(
                            frequency,
                            isTuningFocused,
                            onTuneDelta,
                            onTuneFinished,
                            Modifier
                                .size(78.dp)
                                .focusable(interactionSource = tuningInteraction)
                                .onKeyEvent { event ->
                                    // D-pad left/right nudges the tuning while the knob has focus
                                    if (event.type == KeyEventType.KeyDown) when (event.nativeKeyEvent.keyCode) {
                                        // Returning true consumes the press, so left and right do
                                        // not also move focus away from the knob. Key-up events
                                        // return false and pass on untouched.
                                        KeyEvent.KEYCODE_DPAD_LEFT -> { onTuneDelta(-0.1f); true }
                                        // Each key-down adds 0.1, so a held key that repeats five
                                        // times moves the tuning by 0.5. This path calls only
                                        // onTuneDelta, and onTuneFinished is handed to the knob
                                        // alone.
                                        KeyEvent.KEYCODE_DPAD_RIGHT -> { onTuneDelta(0.1f); true }
                                        else -> false
                                    } else false
                                }
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // Uses the same style as the VOL caption, so the two knob labels match.
                        Text(
                            "TUNING",
                            color = RadioPalette.BrassHighlight,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Serif,
                        )
                    }
                }
            }
        }
    }
}

/*
 * Builds parts of a vintage radio screen: a composable that shows either a lamp ring or a
 * play/pause icon, two drawing routines that paint a walnut cabinet panel and a woven grille cloth
 * onto a DrawScope, and a lookup for the Activity behind a Context. The drawing routines work
 * only from the receiver's size, paint a base fill first, and then stroke lines over it.
 */
// Shows a small amber progress ring while lampOn is set, otherwise the play/pause icon.
@OptIn(InternalComposeApi::class)
private fun PlayPauseLamp(lampOn: Boolean, paused: Boolean, composer: Composer, changed: Int) {
    // The body runs only when this check passes; otherwise composer.skipToGroupEnd() is called and neither
    // branch runs.
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        val modifier = Modifier
        if (lampOn) {
            // Each branch is bracketed by startReplaceGroup with its own constant and a matching end, so
            // any new branch needs the same pairing.
            composer.startReplaceGroup(965050467)
            val lamp: @Composable () -> Unit = { CircularProgressIndicator(modifier.size(16.dp), RadioPalette.PilotLampAmber, 2.dp) }
            (lamp as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(965412082)
            // Paused selects the play icon, the label "Jeda" and the amber lamp colour; playing selects
            // the pause icon, "Putar" and the dial-scale text colour.
            val playpausePlay = if (paused) Icons.Filled.PlayArrow else Icons.Filled.Pause
            val tuningStatusOFF = if (paused) "Jeda" else "Putar"
            val dialScaleTextR = if (paused) RadioPalette.PilotLampAmber else RadioPalette.DialScaleText
            val icon: @Composable () -> Unit = { Icon(playpausePlay, tuningStatusOFF, modifier.size(18.dp), dialScaleTextR) }
            (icon as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceGroup()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

private fun isPlayingState(state: State<Boolean>): Boolean {
    return state.value
}

// Fills the panel with walnut and overlays wavy grain lines every 7 dp, alternating dark and light fibres.
private fun DrawScope.drawWalnutWoodGrain(reusablePath: Path) {
    // The base fill comes first so that the gradient and the grain lines that follow paint over
    // it.
    drawRect(RadioPalette.WalnutDeep)
    val gradientColors = listOf(
        RadioPalette.WalnutWarm.copy(alpha = 0.45f),
        Color.Transparent,
        RadioPalette.WalnutFiberDark.copy(alpha = 0.65f)
    )
    drawRect(Brush.verticalGradient(gradientColors))

    val grainSpacing = 7.dp.toPx()
    // The width and height of the panel.
    val width = size.width
    val height = size.height
    var y = 3.dp.toPx()
    var i = 0
    while (y < height) {
        // One path object is reused for every grain line, so it must be cleared before each row or
        // earlier curves would be stroked again.
        reusablePath.reset()
        val wave1 = sin(0.04f * y)
        val offset1 = 2.5.dp.toPx() * wave1
        val wave2 = cos(0.03f * y)
        val offset2 = 3.5.dp.toPx() * wave2
        val wave3 = sin(0.05f * y)
        val offset3 = 2.0.dp.toPx() * wave3
        // The line starts and ends at startY, and its two control points at a third and two thirds
        // of the width are shifted by offset2 and -offset3. At y = 100, wave1 = sin(4) ≈ -0.76, so
        // both ends sit about 0.76 × 2.5.dp.toPx() above y.
        val startY = offset1 + y
        reusablePath.moveTo(0.0f, startY)
        reusablePath.cubicTo(width * 0.33f, y + offset2, width * 0.66f, y - offset3, width, startY)

        // Even rows use the dark fibre and odd rows the light one, and every third row is drawn
        // thicker: i = 0 is dark and thick, 1 is light and thin, 2 is dark and thin, 3 is light
        // and thick.
        drawPath(
            reusablePath,
            if (i % 2 == 0) RadioPalette.WalnutFiberDark.copy(alpha = 0.2f) else RadioPalette.WalnutFiberLight.copy(alpha = 0.16f),
            style = Stroke((if (i % 3 == 0) 1.5 else 0.9).dp.toPx())
        )
        y += grainSpacing
        i++
    }
}

// Threads run the full width and height of the panel.
private fun DrawScope.drawWovenGrilleCloth() {
    drawRect(RadioPalette.GrilleClothBase)
    val threadSpacing = 3.5.dp.toPx()
    val width = size.width
    val height = size.height
    var x = 0.0f
    while (x < width) {
        val darkThread = RadioPalette.GrilleThreadDark.copy(alpha = 0.45f)
        // This vertical thread runs from (x, 0) to (x, height), and a lighter, thinner one follows
        // at 1.dp.toPx() to its right.
        drawLine(
            darkThread,
            Offset(x, 0.0f),
            Offset(x, height),
            0.9.dp.toPx()
        )
        val lightThread = RadioPalette.GrilleThreadLight.copy(alpha = 0.3f)
        drawLine(
            lightThread,
            Offset(1.dp.toPx() + x, 0.0f),
            Offset(1.dp.toPx() + x, height),
            0.7.dp.toPx()
        )
        x += threadSpacing
    }
    var y = 0.0f
    // The horizontal pass repeats the vertical layout with weights 0.55 and 0.25 in place of 0.45
    // and 0.3.
    while (y < height) {
        val darkThread = RadioPalette.GrilleThreadDark.copy(alpha = 0.55f)
        drawLine(
            darkThread,
            Offset(0.0f, y),
            Offset(width, y),
            0.9.dp.toPx()
        )
        val lightThread = RadioPalette.GrilleThreadLight.copy(alpha = 0.25f)
        drawLine(
            lightThread,
            Offset(0.0f, 1.dp.toPx() + y),
            Offset(width, 1.dp.toPx() + y),
            0.7.dp.toPx()
        )
        y += threadSpacing
    }
}

internal fun Context.findHostActivity(): Activity? {
    var c: Context = this
    // Activity is itself a ContextWrapper, so the check inside the loop finds it. The walk ends
    // with null once it reaches a context that is not a wrapper.
    while (c is ContextWrapper) {
        if (c is Activity) {
            return c
        }
        c = c.baseContext
    }
    return null
}
