package com.zenritec.app.lemuroid.app.mobile.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.shared.compose.ui.LemuroidGameCard
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.ui.ScreenActionDispatcher

@Composable
fun HomeScreen(viewModel: HomeViewModel, onGameClick: (Game) -> Unit, onGameLongClick: (Game) -> Unit, modifier: Modifier = Modifier) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    if (!state.loading && state.isEmpty) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.lemuroid_home_empty_title), Modifier.padding(24.dp))
        }
        return
    }
    LazyColumn(modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
        homeRow(R.string.lemuroid_recent, state.recentGames, onGameClick, onGameLongClick)
        homeRow(R.string.lemuroid_favorites, state.favoritesGames, onGameClick, onGameLongClick)
        homeRow(R.string.lemuroid_discover, state.discoveryGames, onGameClick, onGameLongClick)
    }
}

/** One carousel of the home, left out when it has no games. */
private fun androidx.compose.foundation.lazy.LazyListScope.homeRow(
    titleId: Int,
    games: List<Game>,
    onGameClick: (Game) -> Unit,
    onGameLongClick: (Game) -> Unit,
) {
    if (games.isEmpty()) return
    item(key = "title-$titleId") {
        Text(stringResource(titleId), Modifier.padding(16.dp, 8.dp), style = MaterialTheme.typography.titleMedium)
    }
    item(key = "row-$titleId") {
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(games, key = { it.id }) { game ->
                LemuroidGameCard(game, onClick = ScreenActionDispatcher(onGameClick, game, 4), onLongClick = ScreenActionDispatcher(onGameLongClick, game, 5))
            }
        }
    }
}

/** A game card's click and long click (ScreenActionDispatcher runs them). */
fun handleGameClick(onClick: (Game) -> Unit, game: Game): Any = onClick(game)

fun handleGameLongClick(onClick: (Game) -> Unit, game: Game): Any = onClick(game)
