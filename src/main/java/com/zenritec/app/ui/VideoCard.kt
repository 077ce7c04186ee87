package com.zenritec.app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The TV card of a video (search results, the recommended row of SuggestionRowContent): as the decompiled
 * ScaledVideoCard draws it, it grows to 1.05 over 150 ms and takes a 2 dp border while focused, on a 12 dp
 * rounded transparent card; a click hands the video on.
 */
@Composable
fun VideoCard(video: Video, onClick: (Video) -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(if (isFocused) 1.05f else 1.0f, tween(150), label = "videoScale")
    val shape = RoundedCornerShape(12.dp)
    Card(
        onClick = { onClick(video) },
        modifier = Modifier.width(220.dp).scale(scale).onFocusChanged { isFocused = it.isFocused },
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(if (isFocused) 2.dp else 0.dp, if (isFocused) Color.White else Color.Transparent),
    ) {
        Column {
            AsyncImage(model = video.thumbnailUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
            Text(video.name, Modifier.padding(8.dp), color = Color.White, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}
