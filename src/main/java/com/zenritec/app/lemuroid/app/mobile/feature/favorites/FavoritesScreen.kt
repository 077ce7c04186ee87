/*
 * Shows the favourite games as an adaptive grid of cards, read as a Flow from the game DAO of
 * RetrogradeDatabase. It draws nothing until the first list arrives, and a centred message when
 * the list is empty. Clicks and long clicks go to the caller's callbacks.
 */
package com.zenritec.app.lemuroid.app.mobile.feature.favorites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.shared.compose.ui.LemuroidGameCard
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.ui.ScreenActionDispatcher

/** Every favourite game, most recently played first, as a grid. */
@Composable
fun FavoritesScreen(retrogradeDb: RetrogradeDatabase, onGameClick: (Game) -> Unit, onGameLongClick: (Game) -> Unit, modifier: Modifier = Modifier) {
    // Keying remember on the database keeps one query flow across recompositions. Int.MAX_VALUE as
    // the limit leaves the number of favourites uncapped.
    val favoritesFlow = remember(retrogradeDb) { retrogradeDb.gameDao().selectFirstFavorites(Int.MAX_VALUE) }
    // The null initial value marks the load as pending, which is distinct from an empty result.
    val games by favoritesFlow.collectAsState(initial = null)
    val list = games ?: return
    if (list.isEmpty()) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.lemuroid_favorites_empty), Modifier.padding(24.dp))
        }
        return
    }
    // The column count is (width + 8) / (120 + 8), using the width left after padding. A 400dp
    // screen leaves 368dp, giving 376 / 128 = 2 columns.
    LazyVerticalGrid(
        GridCells.Adaptive(120.dp),
        modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keying each card by game id keeps its state with its game when the list reorders. Two
        // games with the same id would make the grid throw.
        items(list, key = { it.id }) { game ->
            LemuroidGameCard(game, onClick = ScreenActionDispatcher(onGameClick, game, 0), onLongClick = ScreenActionDispatcher(onGameLongClick, game, 1), modifier = Modifier)
        }
    }
}

/** A game card's click and long click (ScreenActionDispatcher runs them). */
fun handleGameClick(onClick: (Game) -> Unit, game: Game): Any = onClick(game)

fun handleGameLongClick(onClick: (Game) -> Unit, game: Game): Any = onClick(game)
