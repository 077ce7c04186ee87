/*
 * Draws one playlist entry as a Compose row: its position number, a thumbnail loaded by Coil, then
 * the title and uploader. The whole row is tappable through onVideoClick, and isPlaying only
 * changes the number's colour.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** A numbered video row of the playlist screen. */
@Composable
fun PlaylistVideoItem(video: Video, videoNumber: Int, isPlaying: Boolean, onVideoClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onVideoClick).padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The number is red for the entry now playing and grey otherwise. Its fixed width keeps
        // the thumbnails in one column.
        Text("$videoNumber", Modifier.width(24.dp), color = if (isPlaying) Color.Red else Color.Gray)
        // The width is fixed at 120 dp and the 16:9 ratio sets the height to 120 × 9 / 16 = 67.5
        // dp.
        AsyncImage(model = video.thumbnailUrl, contentDescription = null, modifier = Modifier.width(120.dp).aspectRatio(16f / 9f))
        Spacer(Modifier.width(8.dp))
        // Weight 1 gives the text column all the width left after the number, thumbnail and
        // spacer.
        Column(Modifier.weight(1f)) {
            // Long titles stop at two lines with an ellipsis; the uploader line has no line limit.
            Text(video.name, color = Color.White, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(video.uploaderName, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
        }
    }
}
