/*
 * Renders parts of a vintage radio face in Compose: a flat horizontal tuning dial drawn on a
 * Canvas, and a scrolling row of square preset keys. The dial maps a frequency in MHz linearly
 * onto a ruler between fixed side margins. It draws ticks and labels along that ruler, then places
 * the needle using the same mapping. The preset row turns each station into a numbered key and
 * reports taps through a callback. Which key looks selected comes only from comparing station ids.
 */
package com.zenritec.app.screens.activities.radio

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenritec.app.models.radio.RadioStation
import kotlin.collections.listOf
import kotlin.ranges.coerceIn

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
            color = RadioPalette.DialLabelText.hashCode()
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
            color = RadioPalette.LabelCream.hashCode()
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
private fun MechanicalPresetButton(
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
private fun MobilePresetCarousel(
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
