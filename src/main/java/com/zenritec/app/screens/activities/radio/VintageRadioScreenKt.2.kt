/*
 * Draws parts of a vintage-radio screen in Compose: a key-shaped button, a header row, and a
 * horizontal row of station presets. The header builds its menu and back keys from the button and
 * sets title, station count and an optional TV badge beside them. Each button tracks its own focus
 * through an interaction source, and the caller sets its pressed look. The carousel passes the
 * currently tuned station and the selection callback unchanged to every preset item.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vibox.play.R
import com.zenritec.app.models.radio.RadioStation
import com.zenritec.app.util.isTvDevice

// =====================================================================
// ── PianoKeyButton ───────────────────────────────────────────────────
// =====================================================================

@Composable
private fun PianoKeyButton(
    content: @Composable () -> Unit,
    label: String,
    onClick: () -> Unit,
    pressed: Boolean = false,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null
) {
    // One remembered interaction source is shared by clickable and focusable below, so the focus
    // state read on the next line follows D-pad focus on this very box. Without remember, each
    // recomposition would get a fresh source, and focus would never show.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The face color depends only on the caller's pressed flag, not on a live touch, so a key
    // stays lit as long as the caller says so. The border depends on focus alone.
    val faceColor = if (pressed) RadioPalette.pianoKeyFacePressed else RadioPalette.pianoKeyFaceNormal
    val borderColor = if (isFocused) RadioPalette.brassHighlight else RadioPalette.brassTrim

    // Modifier order matters here. The focus requester goes first, clip comes before background so
    // the face fills only the rounded shape, and padding comes last so the clickable area includes
    // the padding. With indication = null there is no ripple, so focus is shown only by the border
    // growing from 1 dp to 1.8 dp.
    Box(
        modifier = modifier
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .clip(RoundedCornerShape(3.dp))
            .background(faceColor)
            .border(if (isFocused) 1.8.dp else 1.dp, borderColor, RoundedCornerShape(3.dp))
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .focusable(interactionSource = interactionSource)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The caller's content sits above the small monospace label with a 1 dp gap.
            content()
            Spacer(Modifier.height(1.dp))
            Text(
                label,
                color = RadioPalette.pianoKeyLabel,
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 0.5.sp
            )
        }
    }
}

// =====================================================================
// ── RetroHeader ──────────────────────────────────────────────────────
// =====================================================================

@Composable
private fun RetroHeader(
    onBack: () -> Unit,
    stationCount: Int,
    isTv: Boolean = false,
    onMenu: (() -> Unit)? = null
) {
    // The context feeds the TV check and is also a remember key, so the check runs again only when
    // isTv or the context changes.
    val context = LocalContext.current
    // The badge shows when the caller asks for it or the device is a TV
    val showTvBadge = remember(isTv, context) { isTv || isTvDevice(context) }

    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the left group all the spare width, so SpaceBetween pushes the TV badge
        // to the far end.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // The menu key and its 8 dp spacer are drawn only when a menu callback is given.
            // Otherwise the back key comes first.
            if (onMenu != null) {
                PianoKeyButton(
                    content = { Icon(Icons.Filled.Menu, contentDescription = null) },
                    label = "MENU",
                    onClick = onMenu
                )
                Spacer(Modifier.width(8.dp))
            }
            PianoKeyButton(
                content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) },
                label = "KEMBALI",
                onClick = onBack
            )
            Spacer(Modifier.width(10.dp))
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        Icons.Filled.Radio,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = RadioPalette.brassHighlight
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        stringResource(R.string.radio_title),
                        color = RadioPalette.dialScaleText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 1.sp
                    )
                }
                // The station count is passed as the format argument, so with 12 stations the
                // formatted resource receives 12.
                Text(
                    stringResource(R.string.radio_station_count, stationCount),
                    color = RadioPalette.brassHighlight.copy(alpha = 0.8f),
                    fontSize = 9.sp,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 0.5.sp
                )
            }
        }
        if (showTvBadge) {
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = RadioPalette.walnutMid,
                border = BorderStroke(1.dp, RadioPalette.brassMuted)
            ) {
                // The badge is clickable only when onMenu is non-null, so without a menu callback
                // tapping it does nothing. The safe call still guards the invoke.
                Text(
                    text = "TV",
                    modifier = Modifier
                        .clickable(enabled = onMenu != null) { onMenu?.invoke() }
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = RadioPalette.brassHighlight,
                    fontSize = 9.sp,
                    fontFamily = FontFamily.Monospace
                )
            }
        }
    }
}

// =====================================================================
// ── MobilePresetCarousel ─────────────────────────────────────────────
// =====================================================================

@Composable
private fun MobilePresetCarousel(list: List<RadioStation>, station: RadioStation, onPresetSelected: (RadioStation) -> Unit) {
    // Items are keyed by station id, so each item keeps its state when the list changes order. Two
    // stations with the same id would break the LazyRow's rule that keys be unique.
    LazyRow {
        items(list, key = { it.id }) { item ->
            PresetItem(item, station, onPresetSelected)
        }
    }
}
