package com.zenritec.app.lemuroid.app.mobile.shared.compose.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.db.entity.Game

/** A game's card (cover, title, system) as the home rows and grids show it; long press opens its actions. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LemuroidGameCard(game: Game, onClick: () -> Any?, onLongClick: () -> Any?, modifier: Modifier = Modifier.width(120.dp)) {
    Card(modifier.combinedClickable(onClick = { onClick() }, onLongClick = { onLongClick() })) {
        Column {
            AsyncImage(
                model = game.coverFrontUrl,
                contentDescription = game.title,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            )
            Text(game.title, Modifier.padding(horizontal = 8.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
            Text(
                GameSystem.findByIdOrNull(game.systemId)?.shortTitle ?: game.systemId,
                Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
