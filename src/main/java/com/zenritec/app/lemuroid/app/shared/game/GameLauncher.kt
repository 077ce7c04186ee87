/*
 * Resolves a game's system and the core configuration selected for it, tells GameLaunchTaskHandler
 * that a game is starting, then opens the game screen for a result through
 * BaseGameActivity.launchGame. The steps run in order on the calling thread, with no coroutine of
 * their own.
 */
package com.zenritec.app.lemuroid.app.shared.game

import android.app.Activity
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler
import com.zenritec.app.lemuroid.lib.core.CoresSelection
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.db.entity.Game

/** Starts the game screen (phone or TV) with the core selected for the game's system. */
class GameLauncher(
    private val coresSelection: CoresSelection,
    private val gameLaunchTaskHandler: GameLaunchTaskHandler,
) {
    fun launchGameAsync(activity: Activity, game: Game, loadSave: Boolean, leanback: Boolean) {
        val system = GameSystem.findById(game.systemId)
        val coreConfig = coresSelection.getCoreConfigForSystem(system)
        gameLaunchTaskHandler.handleGameStart(activity.applicationContext)
        BaseGameActivity.launchGame(activity, coreConfig, game, loadSave, leanback)
    }
}
