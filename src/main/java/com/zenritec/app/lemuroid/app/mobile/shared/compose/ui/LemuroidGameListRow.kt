/*
 * Draws one library game as a Material list row, with the title as the headline, the system's
 * short title beneath it and a heart toggle at the end. Tap and long press go to the caller's
 * callbacks. The toggle only reports the wanted new favourite value and never changes the Game, so
 * the row shows the change only once the caller passes in an updated Game.
 */
package com.zenritec.app.lemuroid.app.mobile.shared.compose.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.db.entity.Game

/** A game as one row of a list, with its favourite toggle. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LemuroidGameListRow(
    game: Game,
    onClick: () -> Any?,
    onLongClick: () -> Any?,
    onFavoriteToggle: (Boolean) -> Unit,
) {
    // When GameSystem does not know the system id, the raw systemId string is shown in place of
    // the short title.
    ListItem(
        modifier = Modifier.combinedClickable(onClick = { onClick() }, onLongClick = { onLongClick() }),
        headlineContent = { Text(game.title) },
        supportingContent = { Text(GameSystem.findByIdOrNull(game.systemId)?.shortTitle ?: game.systemId) },
        trailingContent = { FavoriteToggle(game.isFavorite, onFavoriteToggle) },
    )
}

@Composable
fun FavoriteToggle(isFavorite: Boolean, onFavoriteToggle: (Boolean) -> Unit) {
    // IconToggleButton passes the negation of checked, so a favourite row reports false and any
    // other row reports true.
    IconToggleButton(checked = isFavorite, onCheckedChange = onFavoriteToggle) {
        // The icon and its spoken description both follow isFavorite: a filled heart is described
        // as removing the favourite, and an outlined heart as adding it.
        Icon(
            if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = stringResource(if (isFavorite) R.string.lemuroid_game_context_menu_remove_from_favorites else R.string.lemuroid_game_context_menu_add_to_favorites),
        )
    }
}
