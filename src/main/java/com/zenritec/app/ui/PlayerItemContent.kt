/*
 * Builds Compose lazy-list and lazy-grid entries for a playback speed picker, category tiles,
 * section tabs and mixed search results. Each function extends a lazy scope and emits one item per
 * list element, so it must be called inside a matching lazy content block. Selection state comes
 * in as MutableState or MutableFloatState owned by the caller. A click writes that state and, for
 * categories and sections, then calls the view model. Each item reads the same state, so the
 * selected marker recomposes with no extra wiring.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import coil.compose.AsyncImage
import com.vibox.play.R
import com.zenritec.plugin.api.SourceCategoryInfo
import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.channel.ChannelInfoItem
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem
import org.schabi.newpipe.extractor.stream.StreamInfoItem

// ── Playback Speed ──
internal fun LazyListScope.playbackSpeedItems(
    speeds: List<Float>,
    playbackSpeed: MutableFloatState,
    showSpeedMenu: MutableState<Boolean>,
) {
    // Clicking a row stores its speed and sets showSpeedMenu to false, so the caller closes the
    // menu by reacting to that flag.
    items(speeds) { speed ->
        Row(modifier = Modifier.fillMaxWidth().clickable { playbackSpeed.floatValue = speed; showSpeedMenu.value = false }.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // This is exact float equality, so only a listed speed can show as selected: a stored
            // 1.5f matches the 1.5f row, but a value not in speeds checks no row.
            val selected = playbackSpeed.floatValue == speed
            // The spacer matches the 20 dp icon width, so labels line up whether or not a row is
            // checked.
            if (selected) Icon(Icons.Default.Check, null, Modifier.size(20.dp), Color.White) else Spacer(Modifier.width(20.dp))
            Spacer(Modifier.width(16.dp))
            // 1f reads "Normal"; any other speed uses Float's string form, so 1.25f shows "1.25x"
            // and 2f shows "2.0x".
            Text(if (speed == 1f) "Normal" else "${speed}x", color = Color.White, style = MaterialTheme.typography.bodyLarge)
        }
    }
}

// ── Category Row ──
internal fun LazyGridScope.categoryItems(
    categories: List<SourceCategoryInfo>,
    panelViewModel: SourceListViewModel,
    selected: MutableState<String>,
) {
    // One focusable tile per category; an empty list adds no items.
    items(categories) { category ->
        val name = category.name.toDisplayTitle()
        // The raw category.name is stored, not the toDisplayTitle text, and it is written before
        // openCategory runs.
        Surface(onClick = {
            selected.value = category.name
            panelViewModel.openCategory(category)
        },
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(14.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = colorResource(R.color.viplay_surface2).copy(alpha = 0.7f),
                focusedContainerColor = colorResource(R.color.bs_primary),
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(category.type.toIcon(), null, Modifier.size(18.dp), PrimaryGreen)
                Spacer(Modifier.width(Spacing.md))
                // weight(1f) gives the title the width left after the icon and spacer, and long
                // names are cut to one line with an ellipsis.
                Text(name, Modifier.weight(1f), TextPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

// ── Section Tab ──
internal fun LazyListScope.sectionTabItems(
    sections: List<Pair<String, String>>,
    sectionViewModel: SectionListViewModel,
    activeKey: MutableState<String>,
) {
    // Each pair is split into a key and a visible label; matching ignores case, so an active key
    // "Movies" highlights the "movies" tab.
    items(sections) { (key, label) ->
        val active = activeKey.value.equals(key, ignoreCase = true)
        // An active tab uses the primary color even without focus, plus bold text; any focused tab
        // is primary too. The click sets activeKey before calling selectSection.
        Surface(onClick = { activeKey.value = key; sectionViewModel.selectSection(key) }, shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(20.dp)), colors = ClickableSurfaceDefaults.colors(containerColor = if (active) colorResource(R.color.bs_primary) else colorResource(R.color.viplay_surface2).copy(alpha = 0.6f), focusedContainerColor = colorResource(R.color.bs_primary)), scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)) { Text(label, fontWeight = if (active) FontWeight.Bold else FontWeight.Medium) }
    }
}

// ── Video Search ──
internal fun LazyListScope.searchResultItems(
    results: List<InfoItem>,
    onStreamClick: (StreamInfoItem) -> Unit,
    onChannelClick: (ChannelInfoItem) -> Unit,
) {
    // Items are picked by runtime type; any InfoItem that is not a stream, channel or playlist
    // still gets a list slot but draws nothing.
    items(results) { item ->
        when (item) {
            is StreamInfoItem -> VideoCard(item, onClick = { onStreamClick(item) })
            is ChannelInfoItem -> {
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onChannelClick(item) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Uses the first thumbnail's URL, or a null model when there are no
                    // thumbnails.
                    AsyncImage(
                        model = item.thumbnails.firstOrNull()?.url,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp).clip(CircleShape),
                    )
                    Spacer(Modifier.width(16.dp))
                    Column {
                        Text(item.name, color = Color.White)
                        // The count goes through formatCount before the suffix is added.
                        Text(formatCount(item.subscriberCount) + " subscriber", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            is PlaylistInfoItem -> {
                // Playlist entries have no click action.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The 120 dp width with a 16:9 ratio gives a thumbnail about 67.5 dp tall.
                    AsyncImage(
                        model = item.thumbnails.firstOrNull()?.url,
                        contentDescription = null,
                        modifier = Modifier.width(120.dp).aspectRatio(16f / 9f),
                    )
                    Spacer(Modifier.width(16.dp))
                    Column {
                        Text(item.name, color = Color.White)
                        // A null uploader name shows an empty line, which keeps the two-line
                        // layout.
                        Text(item.uploaderName ?: "", color = TextSecondary)
                    }
                }
            }
            else -> {}
        }
    }
}
