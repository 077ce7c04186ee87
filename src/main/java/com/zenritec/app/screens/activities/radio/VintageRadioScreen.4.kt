/*
 * Draws two parts of a vintage radio screen: a vertically scrolling list of preset stations for TV
 * remotes, and a walnut cabinet background painted onto a DrawScope. In the list, each row tracks
 * its own focus through an interaction source, which drives its colors, border width and text
 * color. When a row gains focus, a coroutine scrolls that row into view. The cabinet painter draws
 * its layers in a fixed order: shadow, body, grain bands, lip highlight, then screws. Each later
 * layer covers the earlier ones. Both parts take their colors from RadioPalette.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenritec.app.models.radio.RadioStation
import kotlinx.coroutines.launch

// ---------------------------------------------------------------------------
// TV presets
// ---------------------------------------------------------------------------

@Composable
private fun TvMechanicalPresetsList(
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
                focused.value -> RadioPalette.tvListFocusedBg
                selected -> RadioPalette.presetKeyFaceInset
                else -> RadioPalette.tvListDefaultBg
            }
            val border = when {
                focused.value -> RadioPalette.brassHighlight
                selected -> RadioPalette.presetKeyBorderInset
                else -> RadioPalette.tvListDefaultBorder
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
                            color = if (selected || focused.value) RadioPalette.tvListActiveText else RadioPalette.tvListInactiveText,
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
                            color = RadioPalette.brassHighlight.copy(alpha = 0.85f),
                            fontSize = 9.sp,
                            fontFamily = FontFamily.Serif,
                        )
                    }
                    if (selected) {
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(RadioPalette.pilotLampRed)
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
        color = RadioPalette.walnutGrainDeep.copy(alpha = 0.45f),
        topLeft = Offset(4.dp.toPx(), 6.dp.toPx()),
        size = Size(w, h),
        cornerRadius = CornerRadius(r + 4.dp.toPx()),
    )
    // The body is drawn at the origin over the full size, covering the shadow everywhere except
    // the strip that sticks out past its right and bottom edges. The shadow is offset by 4dp and
    // 6dp and has a larger radius.
    drawRoundRect(
        color = RadioPalette.walnutGrainDeep,
        cornerRadius = CornerRadius(r),
        size = size,
    )
    // Grain bands
    val grains = listOf(
        RadioPalette.walnutGrainDeep.copy(alpha = 0.95f),
        RadioPalette.walnutGrainMid.copy(alpha = 0.35f),
        RadioPalette.walnutGrainDeep.copy(alpha = 0.95f),
        RadioPalette.walnutGrainMid.copy(alpha = 0.35f),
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
                RadioPalette.brassHighlight.copy(alpha = 0.15f),
                RadioPalette.brassHighlight,
                RadioPalette.brassHighlight.copy(alpha = 0.15f),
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
                listOf(RadioPalette.brassFaceplate, RadioPalette.scallopMid),
                center = Offset(cx, cy),
            ),
            radius = 5.dp.toPx(),
            center = Offset(cx, cy),
        )
        drawCircle(
            color = RadioPalette.scallopDark,
            radius = 5.dp.toPx(),
            center = Offset(cx, cy),
            style = Stroke(width = 1.dp.toPx()),
        )
        drawLine(
            color = RadioPalette.scallopDark,
            start = Offset(cx - 3.dp.toPx(), cy),
            end = Offset(cx + 3.dp.toPx(), cy),
            strokeWidth = 1.2.dp.toPx(),
            cap = StrokeCap.Round,
        )
        drawLine(
            color = RadioPalette.scallopDark,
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
