/*
 * Carries out the game actions that the library screens trigger, using the held activity to start
 * the game screen and the leanback flag to pick its TV or phone variant. Play and restart differ
 * only in the loadSave flag passed to GameLauncher. Favourite changes and shortcut pinning run as
 * coroutines on the IO dispatcher.
 */
package com.zenritec.app.lemuroid.app.shared

import android.app.Activity
import com.zenritec.app.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The actions on a game the library screens offer: play, restart, favourite, shortcut. */
class GameInteractor(
    private val activity: Activity,
    private val retrogradeDb: RetrogradeDatabase,
    private val useLeanback: Boolean,
    private val shortcutsGenerator: ShortcutsGenerator,
    private val gameLauncher: GameLauncher,
) {
    /**
     * With SupervisorJob, one failed database update or shortcut pin does not cancel the other
     * jobs running in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun onGamePlay(game: Game) = gameLauncher.launchGameAsync(activity, game, true, useLeanback)

    fun onGameRestart(game: Game) = gameLauncher.launchGameAsync(activity, game, false, useLeanback)

    fun onFavoriteToggle(game: Game, isFavorite: Boolean) {
        // Writes a copy carrying the new flag and leaves the passed Game unchanged, so callers see
        // the change only through the database.
        scope.launch { retrogradeDb.gameDao().update(game.copy(isFavorite = isFavorite)) }
    }

    fun onCreateShortcut(game: Game) {
        scope.launch { shortcutsGenerator.pinShortcutForGame(game) }
    }

    fun supportShortcuts(): Boolean = shortcutsGenerator.supportShortcuts()
}
