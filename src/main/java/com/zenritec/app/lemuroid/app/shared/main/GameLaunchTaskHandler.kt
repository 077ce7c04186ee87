/*
 * Brackets a game session with background-work changes. When a game starts, handleGameStart
 * cancels library indexing and the automatic save sync. When it ends, handleGameFinish re-enqueues
 * save sync, LRU cache cleaning and the TV channel refresh. If the game activity returned
 * RESULT_OK with a Game extra, that game's lastPlayedAt is also set to now in the database.
 */
package com.zenritec.app.lemuroid.app.shared.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.lemuroid.app.shared.savesync.SaveSyncWork
import com.zenritec.app.lemuroid.app.shared.storage.cache.CacheCleanerWork
import com.zenritec.app.lemuroid.app.tv.channel.ChannelUpdateWork
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What happens around a game session: background work paused at start; the game stamped as played at the end. */
class GameLaunchTaskHandler(private val retrogradeDb: RetrogradeDatabase) {

    /**
     * Meant to be called just before the game activity launches, so no indexing or automatic sync
     * job runs during play.
     */
    fun handleGameStart(context: Context) {
        LibraryIndexScheduler.cancelLibrarySync(context)
        SaveSyncWork.cancelAutoWork(context)
    }

    suspend fun handleGameFinish(activity: Activity, resultCode: Int, data: Intent?) {
        // This runs before the result check, so background work is re-enqueued even when the game
        // was cancelled or failed.
        rescheduleBackgroundWork(activity.applicationContext)
        if (resultCode != Activity.RESULT_OK) return
        @Suppress("DEPRECATION")
        val game = data?.getSerializableExtra(BaseGameActivity.PLAY_GAME_RESULT_GAME) as? Game ?: return
        updateGamePlayedTimestamp(game)
    }

    /**
     * Writes a copy of the row with the current wall-clock time, so lists ordered by lastPlayedAt
     * put this game first.
     */
    suspend fun updateGamePlayedTimestamp(game: Game) = withContext(Dispatchers.IO) {
        retrogradeDb.gameDao().update(game.copy(lastPlayedAt = System.currentTimeMillis()))
    }

    private fun rescheduleBackgroundWork(context: Context) {
        // The 5 is minutes: the automatic sync waits five minutes after the game ends and then
        // needs an unmetered network.
        SaveSyncWork.enqueueAutoWork(context, 5)
        CacheCleanerWork.enqueueCleanCacheLRU(context)
        ChannelUpdateWork.enqueue(context)
    }
}
