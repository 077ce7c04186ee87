/*
 * Draws the content of a player settings sheet as a small page machine: page selects what is
 * shown, MAIN summarises the current settings, and each sub-page applies a choice and sets page
 * back to MAIN. Quality and caption choices rewrite the ExoPlayer's trackSelectionParameters
 * through buildUpon, so other parameters carry over; speed and the switches on MORE only write the
 * given state holders. Two quality holders are kept apart: selectedQuality holds the mode key
 * auto, high, low or advanced, while quality holds the label shown in the headers. NONE draws
 * nothing.
 */
package com.zenritec.app.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Highlight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer

@Composable
fun PlayerSettingsSheet(
    page: MutableState<SettingsPage>,
    quality: MutableState<String>,
    speedSource: MutableFloatState,
    captionsEnabled: MutableState<Boolean>,
    screenLocked: MutableState<Boolean>,
    sheetVisible: MutableState<Boolean>,
    player: ExoPlayer,
    context: Context,
    selectedQuality: MutableState<String>,
    repeatState: MutableState<Boolean>,
    cinematicState: MutableState<Boolean>,
    stableVolumeState: MutableState<Boolean>,
) {
    when (page.value) {
        SettingsPage.NONE -> Unit
        SettingsPage.MAIN -> {
            Column(Modifier.padding(bottom = 16.dp)) {
                // An empty quality label is shown as 720p, so the row reads Otomatis (720p) until
                // a resolution is picked on the advanced page.
                SettingsItem(
                    Icons.Filled.Tune,
                    "Kualitas video",
                    "Otomatis (" + quality.value.ifEmpty { "720p" } + ")",
                    { page.value = SettingsPage.QUALITY },
                )
                // The speed prints as a Float, so 1.0f appears as 1.0x, not 1x.
                SettingsItem(
                    Icons.Filled.Speed,
                    "Kecepatan pemutaran",
                    "${speedSource.floatValue}x",
                    { page.value = SettingsPage.SPEED },
                )
                SettingsItem(
                    Icons.Filled.ClosedCaption,
                    "Teks",
                    if (captionsEnabled.value) "Aktif" else "Nonaktif",
                    { page.value = SettingsPage.CAPTIONS },
                )
                SettingsItem(
                    Icons.Filled.Lock,
                    "Kunci layar",
                    "",
                    {
                        // Locking closes the sheet in one step: the page goes back to NONE and
                        // sheetVisible is cleared, so no page stays open behind the lock.
                        screenLocked.value = true
                        page.value = SettingsPage.NONE
                        sheetVisible.value = false
                    },
                )
                SettingsItem(
                    Icons.Filled.MoreHoriz,
                    "Selengkapnya",
                    "",
                    { page.value = SettingsPage.MORE },
                )
            }
        }
        SettingsPage.QUALITY -> {
            val tracks = availableTracks(player, context, C.TRACK_TYPE_VIDEO)
            Column(Modifier.padding(16.dp)) {
                Text(
                    "Kualitas untuk video saat ini \u2022 " + quality.value.ifEmpty { "720p" },
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodyMedium,
                )
                HorizontalDivider(Modifier.padding(vertical = 12.dp), color = Color.DarkGray)
                // Each option is ticked by comparing selectedQuality with its own key, so at most
                // one of the four rows is checked at a time.
                QualityOption(
                    "Otomatis (direkomendasikan)",
                    "Penyesuaian untuk memberikan pengalaman terbaik...",
                    selectedQuality.value == "auto",
                ) {
                    selectedQuality.value = "auto"
                    // Auto removes only video overrides, so the player's own track selection picks
                    // the resolution again; a caption override set on the captions page is left
                    // untouched.
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                        .build()
                    // Every option that applies a choice sets page to MAIN last, so the summary
                    // opens with the new mode already stored.
                    page.value = SettingsPage.MAIN
                }
                QualityOption(
                    "Kualitas gambar lebih tinggi",
                    "Menggunakan lebih banyak data",
                    selectedQuality.value == "high",
                ) {
                    selectedQuality.value = "high"
                    // High takes the first listed track and low the last, so the result depends on
                    // the order availableTracks returns. With no tracks the player is left as it
                    // is, yet the mode still changes; quality is not updated on either path, so
                    // the header label stays as before.
                    tracks.firstOrNull()?.let { selectVideoTrack(player, it) }
                    page.value = SettingsPage.MAIN
                }
                QualityOption(
                    "Penghemat data",
                    "Kualitas gambar lebih rendah",
                    selectedQuality.value == "low",
                ) {
                    selectedQuality.value = "low"
                    tracks.lastOrNull()?.let { selectVideoTrack(player, it) }
                    page.value = SettingsPage.MAIN
                }
                QualityOption(
                    "Lanjutan",
                    "Pilih resolusi tertentu",
                    selectedQuality.value == "advanced",
                ) {
                    // This option only opens the resolution list; the advanced mode is stored once
                    // a track is tapped there.
                    page.value = SettingsPage.ADVANCED_QUALITY
                }
            }
        }
        SettingsPage.ADVANCED_QUALITY -> {
            val tracks = availableTracks(player, context, C.TRACK_TYPE_VIDEO)
            Column(Modifier.padding(16.dp)) {
                Text(
                    "Kualitas untuk video saat ini \u2022 " + quality.value.ifEmpty { "720p" },
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodyMedium,
                )
                HorizontalDivider(Modifier.padding(vertical = 12.dp), color = Color.DarkGray)
                LazyColumn {
                    items(tracks) { track ->
                        QualityOption(track.label ?: "Unknown", "", track.isSelected) {
                            selectVideoTrack(player, track)
                            selectedQuality.value = "advanced"
                            quality.value = track.label.orEmpty()
                            page.value = SettingsPage.MAIN
                        }
                    }
                }
            }
        }
        SettingsPage.SPEED -> {
            Column(Modifier.padding(16.dp)) {
                Text(
                    "Kecepatan pemutaran",
                    Modifier.padding(bottom = 12.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The check mark uses exact Float equality, so a speed not in this list, say 1.1,
                // leaves every row unchecked. Choosing a speed only writes speedSource; nothing
                // here sets the player's speed.
                val speeds = listOf(0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)
                LazyColumn {
                    items(speeds) { speed ->
                        QualityOption("${speed}x", "", speedSource.floatValue == speed) {
                            speedSource.floatValue = speed
                            page.value = SettingsPage.MAIN
                        }
                    }
                }
            }
        }
        SettingsPage.CAPTIONS -> {
            // Both the Off row and the track rows take their ticks from each track's isSelected in
            // this same list, so the two always agree on what is selected.
            val tracks = availableTracks(player, context, C.TRACK_TYPE_TEXT)
            Column(Modifier.padding(16.dp)) {
                Text(
                    "Subtitle / CC",
                    Modifier.padding(bottom = 12.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                )
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Off only flags the text track type as disabled; any caption override
                            // stays in the parameters, and captionsEnabled mirrors the choice for
                            // the main page.
                            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                                .build()
                            captionsEnabled.value = false
                            page.value = SettingsPage.MAIN
                        }
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // "Off" is checked only while no caption track is selected
                    if (tracks.any { it.isSelected }) {
                        // The empty spacer matches the 20dp icon, so labels stay aligned whether
                        // or not the check is drawn.
                        Spacer(Modifier.width(20.dp))
                    } else {
                        Icon(Icons.Filled.Check, null, Modifier.size(20.dp), tint = Color.White)
                    }
                    Spacer(Modifier.width(16.dp))
                    Text("Nonaktif", color = Color.White, style = MaterialTheme.typography.bodyLarge)
                }
                for (track in tracks) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The disabled flag must be cleared as well, since a disabled
                                // track type is not selected even with an override.
                                // setOverrideForType replaces any earlier text override, so only
                                // one caption track is pinned at a time.
                                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                                    .setOverrideForType(TrackSelectionOverride(track.group.mediaTrackGroup, track.trackIndex))
                                    .build()
                                captionsEnabled.value = true
                                page.value = SettingsPage.MAIN
                            }
                            .padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (track.isSelected) {
                            Icon(Icons.Filled.Check, null, Modifier.size(20.dp), tint = Color.White)
                        } else {
                            Spacer(Modifier.width(20.dp))
                        }
                        Spacer(Modifier.width(16.dp))
                        Text(
                            track.label ?: "Unknown",
                            color = Color.White,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        }
        SettingsPage.MORE -> {
            Column(Modifier.padding(bottom = 16.dp)) {
                // The MORE switches only flip their state holders; none of them touches the player
                // here.
                SettingsSwitchItem(Icons.Filled.Repeat, "Ulang video", repeatState.value, { repeatState.value = it })
                SettingsSwitchItem(
                    Icons.Filled.Highlight,
                    "Mode pencahayaan sinematik",
                    cinematicState.value,
                    { cinematicState.value = it },
                )
                SettingsSwitchItem(
                    Icons.Filled.GraphicEq,
                    "Volume stabil",
                    stableVolumeState.value,
                    { stableVolumeState.value = it },
                )
            }
        }
    }
}

// Pins the video renderer to the given track.
private fun selectVideoTrack(player: ExoPlayer, track: TrackOption) {
    // buildUpon keeps the other parameters, and setOverrideForType replaces an earlier override of
    // the same track type, so picking a new resolution drops the previous pin. The high, low and
    // advanced choices all go through here.
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setOverrideForType(TrackSelectionOverride(track.group.mediaTrackGroup, track.trackIndex))
        .build()
}
