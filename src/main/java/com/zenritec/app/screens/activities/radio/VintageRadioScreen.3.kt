/*
 * Draws the header pieces of a vintage-radio screen: a remote-control hint line and a paper-style
 * plaque showing the current station. Both are private composables that only read their parameters
 * and hold no state of their own. The plaque checks the same inputs in a fixed order of priority:
 * a non-blank manual frequency wins, then tuning, then playing, then idle. That order drives the
 * lamp colour, the status tag, the frequency text, the name line and the detail line, so the
 * caller's flags decide every piece of text shown.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenritec.app.models.radio.RadioStation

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
        color = RadioPalette.brassHighlight,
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
        .background(RadioPalette.paperPlaqueBg)
        .border(1.2.dp, RadioPalette.paperPlaqueBorder, RoundedCornerShape(3.dp))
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
                        manualFrequency != null && manualFrequency.isNotBlank() -> RadioPalette.pilotLampAmber
                        isTuning -> RadioPalette.pilotLampAmber
                        isPlaying -> RadioPalette.pilotLampRed
                        else -> RadioPalette.pilotLampDim
                    }
                    Box(
                        modifier = Modifier
                            .size(9.dp)
                            .clip(CircleShape)
                            .background(lampColor)
                            .border(1.dp, RadioPalette.pilotLampBorder, CircleShape)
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
                        color = RadioPalette.typewriterInk,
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
                    color = RadioPalette.typewriterInk,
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
                color = RadioPalette.typewriterInk,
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
                color = RadioPalette.typewriterInk.copy(alpha = 0.8f),
                fontSize = 9.sp,
                fontFamily = FontFamily.Monospace,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
