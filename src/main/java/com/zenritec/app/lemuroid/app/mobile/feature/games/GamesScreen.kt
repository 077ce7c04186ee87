package com.zenritec.app.lemuroid.app.mobile.feature.games

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.zenritec.app.lemuroid.app.mobile.shared.compose.ui.LemuroidGameListRow
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenritec.app.ui.ScreenActionDispatcher
import com.zenritec.app.ui.GameListCallback

/** The games of one system; toggling a favourite marks the row at once. */
@Composable
fun GamesScreen(
    retrogradeDb: RetrogradeDatabase,
    systemId: String,
    onGameClick: (Game) -> Unit,
    onGameLongClick: (Game) -> Unit,
    onGameFavoriteToggle: (Game, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    var games by remember { mutableStateOf(emptyList<Game>()) }
    LaunchedEffect(systemId) { games = withContext(Dispatchers.IO) { retrogradeDb.gameDao().selectBySystem(systemId) } }
    LazyColumn(modifier.fillMaxSize()) {
        items(games, key = { it.id }) { game ->
            LemuroidGameListRow(
                game,
                onClick = ScreenActionDispatcher(onGameClick, game, 2),
                onLongClick = ScreenActionDispatcher(onGameLongClick, game, 3),
                onFavoriteToggle = { GameListCallback(onGameFavoriteToggle, game, 0).invoke(it)
                    games = games.map { g -> if (g.id == game.id) g.copy(isFavorite = it) else g }
                },
            )
        }
    }
}

fun onGameToggled(onSelected: (Game, Boolean) -> Unit, game: Game, isFavorite: Boolean): Any = onSelected(game, isFavorite)

/** A game card's click and long click (ScreenActionDispatcher runs them). */
fun handleGameClick(onClick: (Game) -> Unit, game: Game): Any = onClick(game)

fun handleGameLongClick(onClick: (Game) -> Unit, game: Game): Any = onClick(game)
