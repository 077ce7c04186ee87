package com.zenritec.app.lemuroid.app.mobile.feature.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.shared.compose.ui.LemuroidGameListRow
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.zenritec.app.ui.ScreenActionDispatcher
import com.zenritec.app.ui.GameListCallback

/** Searches the library by title or file name while the query is typed. */
@Composable
fun SearchScreen(
    retrogradeDb: RetrogradeDatabase,
    onGameClick: (Game) -> Unit,
    onGameLongClick: (Game) -> Unit,
    onGameFavoriteToggle: (Game, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    var query by rememberSaveable { mutableStateOf("") }
    var results by remember { mutableStateOf(emptyList<Game>()) }
    LaunchedEffect(query) {
        if (query.isBlank()) {
            results = emptyList()
            return@LaunchedEffect
        }
        delay(200)
        results = withContext(Dispatchers.IO) { retrogradeDb.gameSearchDao().search(query.trim()) }
    }
    Column(modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("lemuroid_search_field"),
            placeholder = { Text(stringResource(R.string.lemuroid_search_hint)) },
            singleLine = true,
        )
        LazyColumn(Modifier.fillMaxSize()) {
            items(results, key = { it.id }) { game ->
                LemuroidGameListRow(
                    game,
                    onClick = ScreenActionDispatcher(onGameClick, game, 6),
                    onLongClick = ScreenActionDispatcher(onGameLongClick, game, 7),
                    onFavoriteToggle = { GameListCallback(onGameFavoriteToggle, game, 1).invoke(it)
                    results = results.map { g -> if (g.id == game.id) g.copy(isFavorite = it) else g }
                },
                )
            }
        }
    }
}

fun onResultToggled(onSelected: (Game, Boolean) -> Unit, game: Game, isFavorite: Boolean): Any = onSelected(game, isFavorite)

/** A game card's click and long click (ScreenActionDispatcher runs them). */
fun handleGameClick(onClick: (Game) -> Unit, game: Game): Any = onClick(game)

fun handleGameLongClick(onClick: (Game) -> Unit, game: Game): Any = onClick(game)
