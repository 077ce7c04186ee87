package com.zenritec.app.lemuroid.app.mobile.feature.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.shared.GameInteractor
import com.zenritec.app.lemuroid.lib.library.db.entity.Game

/** The actions on a long-pressed game: play, restart, add to or remove from favourites, create a shortcut. */
@Composable
fun MainGameContextActions(game: Game, gameInteractor: GameInteractor, onDismiss: () -> Unit) {
    fun action(run: () -> Unit): () -> Unit = { run(); onDismiss() }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(game.title) },
        text = {
            Column {
                GameContextAction(R.string.lemuroid_game_context_menu_resume, action { gameInteractor.onGamePlay(game) })
                GameContextAction(R.string.lemuroid_game_context_menu_restart, action { gameInteractor.onGameRestart(game) })
                if (game.isFavorite) {
                    GameContextAction(R.string.lemuroid_game_context_menu_remove_from_favorites, action { gameInteractor.onFavoriteToggle(game, false) })
                } else {
                    GameContextAction(R.string.lemuroid_game_context_menu_add_to_favorites, action { gameInteractor.onFavoriteToggle(game, true) })
                }
                if (gameInteractor.supportShortcuts()) {
                    GameContextAction(R.string.lemuroid_game_context_menu_create_shortcut, action { gameInteractor.onCreateShortcut(game) })
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}

@Composable
private fun GameContextAction(labelId: Int, onClick: () -> Unit) {
    ListItem(modifier = Modifier.clickable(onClick = onClick), headlineContent = { Text(stringResource(labelId)) })
}
