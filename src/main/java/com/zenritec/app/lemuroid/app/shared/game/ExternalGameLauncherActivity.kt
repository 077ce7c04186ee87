/*
 * Turns a shortcut intent into a game session. onCreate reads a game id, fetches the game on the
 * IO dispatcher and launches it on the phone screen with its save loaded. onActivityResult then
 * passes the game screen's result to GameLaunchTaskHandler and closes. When no game is found, a
 * toast is shown and the activity closes; otherwise it stays alive to receive the result.
 */
package com.zenritec.app.lemuroid.app.shared.game

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import com.zenritec.app.lemuroid.lib.core.CoresSelection
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Opens a game from outside the front end (a pinned shortcut): looks it up by id and launches it. */
class ExternalGameLauncherActivity : RetrogradeActivity() {
    @Inject
    lateinit var retrogradeDatabase: RetrogradeDatabase

    @Inject
    lateinit var gameLaunchTaskHandler: GameLaunchTaskHandler

    @Inject
    lateinit var coresSelection: CoresSelection

    @Inject
    lateinit var gameLauncher: GameLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the game was already launched, so the launch is not repeated.
        if (savedInstanceState != null) return
        // An intent without the extra looks up id -1.
        val gameId = intent.getIntExtra(EXTRA_GAME_ID, -1)
        lifecycleScope.launch {
            val game = withContext(Dispatchers.IO) { retrogradeDatabase.gameDao().selectById(gameId) }
            if (game == null) {
                Toast.makeText(this@ExternalGameLauncherActivity, "Game not found", Toast.LENGTH_LONG).show()
                finish()
                return@launch
            }
            // The launch uses loadSave true and leanback false, and the game screen's result
            // returns to this activity.
            gameLauncher.launchGameAsync(this@ExternalGameLauncherActivity, game, true, false)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the game screen's result is handled. The handler gets the raw result code and data,
        // and the activity finishes once it returns.
        if (requestCode != BaseGameActivity.REQUEST_PLAY_GAME) return
        lifecycleScope.launch {
            gameLaunchTaskHandler.handleGameFinish(this@ExternalGameLauncherActivity, resultCode, data)
            finish()
        }
    }

    companion object {
        const val EXTRA_GAME_ID = "game_id"
    }
}
