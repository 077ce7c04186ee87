/*
 * Keeps a TV home-screen preview channel filled with the most recently played games. update reads
 * up to ten recent games and gets or creates the channel, caching its id in a private preferences
 * file. It then deletes all of the channel's programs and inserts one game-type program per game,
 * in the order the query returned them. Devices without the leanback feature are skipped, and
 * provider errors are logged rather than thrown.
 */
package com.zenritec.app.lemuroid.app.tv.channel

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.tv.TvContract
import android.util.Log
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.flow.first
import retrofit2.Retrofit

/**
 * The TV home screen channel: a preview channel listing the recently played games (on devices with the
 * TV provider; elsewhere there is nothing to update).
 */
class ChannelHandler(
    private val appContext: Context,
    private val retrogradeDatabase: RetrogradeDatabase,
    private val retrofit: Retrofit,
) {
    companion object {
        private const val TAG = "ChannelHandler"
        private const val PREFS = "channel_handler"
        /**
         * Holds the channel row id; -1 stands for no channel yet.
         */
        private const val KEY_CHANNEL_ID = "channel_id"
        /**
         * Upper bound on how many programs the channel holds after an update.
         */
        const val RECENTS_LIMIT = 10

        /** TvContract.PreviewPrograms.TYPE_GAME (declared on a hidden interface). */
        private const val PROGRAM_TYPE_GAME = 12
    }

    /**
     * Leanback is the feature TV devices declare; elsewhere update returns before touching the TV
     * provider.
     */
    fun isSupported(): Boolean = appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

    /** The games the channel shows. */
    suspend fun getRecentGames(): List<Game> = retrogradeDatabase.gameDao().selectFirstRecents(RECENTS_LIMIT).first()

    suspend fun update() {
        val games = getRecentGames()
        if (!isSupported()) return
        try {
            val channelId = getOrCreateChannel() ?: return
            // The channel is cleared before inserting, so programs of games that dropped out of
            // the recents do not remain.
            appContext.contentResolver.delete(TvContract.buildPreviewProgramsUriForChannel(channelId), null, null)
            games.forEach { game ->
                val values = ContentValues().apply {
                    put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
                    put(TvContract.PreviewPrograms.COLUMN_TYPE, PROGRAM_TYPE_GAME)
                    put(TvContract.PreviewPrograms.COLUMN_TITLE, game.title)
                    put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, game.coverFrontUrl)
                    // The game's database id is kept as the provider id, so a program can be
                    // traced back to its game row.
                    put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, game.id.toString())
                }
                appContext.contentResolver.insert(TvContract.PreviewPrograms.CONTENT_URI, values)
            }
        } catch (e: Exception) {
            // Failures are only logged, so a failed refresh leaves the channel partly or fully
            // stale without failing the caller.
            Log.w(TAG, "TV channel update failed", e)
        }
    }

    private fun getOrCreateChannel(): Long? {
        val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // An id stored earlier is reused, so the channel is created once and survives app
        // restarts.
        prefs.getLong(KEY_CHANNEL_ID, -1L).takeIf { it >= 0 }?.let { return it }
        val values = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, appContext.applicationInfo.loadLabel(appContext.packageManager).toString())
        }
        // A failed insert gives null, and update then stops without adding programs.
        val uri = appContext.contentResolver.insert(TvContract.Channels.CONTENT_URI, values) ?: return null
        val id = android.content.ContentUris.parseId(uri)
        prefs.edit().putLong(KEY_CHANNEL_ID, id).apply()
        // Asks the system to show the new channel on the home screen; this is only called when the
        // channel is first created.
        TvContract.requestChannelBrowsable(appContext, id)
        return id
    }
}
