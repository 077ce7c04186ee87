/*
 * Supplies the building blocks of the player's settings sheet: the page enum, TrackOption entries
 * read from an ExoPlayer's current tracks, and three Compose rows. availableTracks flattens one
 * track type into options that keep their group and index, so a caller can select a track by group
 * and position. The composables only draw and pass taps back through their callbacks.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTrackNameProvider

// The pieces PlayerSettingsSheet is built of.

/** The pages of the player's settings sheet. */
enum class SettingsPage { NONE, MAIN, QUALITY, ADVANCED_QUALITY, SPEED, CAPTIONS, MORE }

/** A track of the current media that the sheet offers: its group, its index in the group and its label. */
data class TrackOption(val group: Tracks.Group, val isSelected: Boolean, val trackIndex: Int, val label: String?)

/** The tracks of [trackType] the player has for the current media; video tracks are labelled by height tier. */
@androidx.annotation.OptIn(UnstableApi::class)
fun availableTracks(player: ExoPlayer, context: Context, trackType: Int): List<TrackOption> {
    /**
     * The provider labels non-video tracks and video tracks without a positive height.
     */
    val names = DefaultTrackNameProvider(context.resources)
    /**
     * Groups of other types are skipped, and with none of the requested type the result is empty.
     * Every track of a matching group is listed, selected or not.
     */
    return player.currentTracks.groups.filter { it.type == trackType }.flatMap { group ->
        (0 until group.length).map { i ->
            val format = group.getTrackFormat(i)
            val label = if (trackType == C.TRACK_TYPE_VIDEO) {
                when {
                    // A height takes the first tier it reaches: 1440 gives "1080p" and 576 gives
                    // "480p". 240 gives "240p" from its own value, and Format.NO_VALUE (-1) falls
                    // through to the provider's name.
                    format.height >= 2160 -> "4K"
                    format.height >= 1080 -> "1080p"
                    format.height >= 720 -> "720p"
                    format.height >= 480 -> "480p"
                    format.height >= 360 -> "360p"
                    format.height > 0 -> "${format.height}p"
                    else -> names.getTrackName(format)
                }
            } else {
                names.getTrackName(format)
            }
            // isSelected is read at call time, so the list must be rebuilt to reflect a later
            // selection.
            TrackOption(group, group.isTrackSelected(i), i, label)
        }
    }
}

/** A row of the main page: icon, title, and the current value with a chevron. */
@Composable
fun SettingsItem(icon: ImageVector, title: String, value: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(24.dp), tint = Color.White)
        Spacer(Modifier.width(16.dp))
        // The weight gives the title the leftover width, which pushes the value and chevron to the
        // row's end.
        Text(title, Modifier.weight(1f), color = Color.White, style = MaterialTheme.typography.bodyLarge)
        // An empty value hides both the value text and the chevron.
        if (value.isNotEmpty()) {
            Text(value, color = Color.Gray, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.width(8.dp))
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = Color.Gray)
        }
    }
}

/** A choice of a page, checked when selected. */
@Composable
fun QualityOption(title: String, subtitle: String, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // When unselected, a 24 dp spacer stands in for the check so the titles line up either
        // way.
        if (isSelected) Icon(Icons.Default.Check, null, Modifier.size(24.dp), tint = Color.White) else Spacer(Modifier.width(24.dp))
        Spacer(Modifier.width(16.dp))
        Column {
            Text(title, color = Color.White, style = MaterialTheme.typography.bodyLarge)
            // An empty subtitle is not drawn, which leaves a single text line.
            if (subtitle.isNotEmpty()) Text(subtitle, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A switch row of the "more" page. */
@Composable
fun SettingsSwitchItem(icon: ImageVector, title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // A tap anywhere on the row passes the negated value to the same callback the Switch uses.
    // Both report the new state, and the caller must store it for the row to change.
    Row(
        Modifier.fillMaxWidth().clickable { onCheckedChange(!checked) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(24.dp), tint = Color.White)
        Spacer(Modifier.width(16.dp))
        Text(title, Modifier.weight(1f), color = Color.White, style = MaterialTheme.typography.bodyLarge)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
