/*
 * Returns a lazy-list item lambda that draws items[index] either as a playlist row or as a
 * bookmark row, with the choice set by variant. Each row ends in a chevron button that passes its
 * item to onAction. The function itself is not composable: it only builds the composable lambda
 * that the list calls once for each index.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.PlaylistPlay
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// variant 0 renders a PlaylistEntity row, any other variant a PlaylistBookmarkEntity row
fun ListItemContent(
  items: List<*>,
  onAction: HomeViewModel2,
  variant: Int,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
   when (variant) {
    0 -> {
     // The cast throws ClassCastException if the list holds other types, and indexing throws if
     // index is past the end of items.
     val item = items[index] as PlaylistEntity
     Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
      Icon(Icons.Filled.PlaylistPlay, contentDescription = null, tint = SecondaryTextColor)
      Spacer(Modifier.width(16.dp))
      // weight(1f) gives the name all the width left over, which keeps the chevron pinned to the
      // row's right edge.
      Text(item.name, modifier = Modifier.weight(1f), color = Color.White)
      IconButton(onClick = { onAction.onPlaylistClick(item) }) {
       Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = SecondaryTextColor)
      }
     }
    }
    else -> {
     val item = items[index] as PlaylistBookmarkEntity
     Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
      // The aspect ratio is width divided by height, so a 120dp wide thumbnail is about 67.5dp
      // tall (120 / 1.7777778).
      Box(modifier = Modifier.width(120.dp).aspectRatio(1.7777778f)) {
       ImageProvider(item.imageUrl, null, Modifier.fillMaxSize())
      }
      Spacer(Modifier.width(8.dp))
      Column(Modifier.weight(1f)) {
       // The title is capped at two lines, so long titles cannot push the row taller.
       Text(item.title, color = Color.White, maxLines = 2)
       Text(item.subtitle, color = SecondaryTextColor, style = MaterialTheme.typography.bodySmall)
      }
      // Bookmark rows call onBookmarkClick, while playlist rows call onPlaylistClick.
      IconButton(onClick = { onAction.onBookmarkClick(item) }) {
       Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = SecondaryTextColor)
      }
     }
    }
   }
}
