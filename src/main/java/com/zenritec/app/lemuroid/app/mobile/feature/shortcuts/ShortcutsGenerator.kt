package com.zenritec.app.lemuroid.app.mobile.feature.shortcuts

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.Retrofit

/** Pins a launcher shortcut that opens a game directly (through ExternalGameLauncherActivity), with its cover as icon. */
class ShortcutsGenerator(private val appContext: Context, private val retrofit: Retrofit) {

    fun supportShortcuts(): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(appContext)

    suspend fun pinShortcutForGame(game: Game): Boolean {
        val intent = Intent(appContext, ExternalGameLauncherActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra(ExternalGameLauncherActivity.EXTRA_GAME_ID, game.id)
        }
        val shortcut = ShortcutInfoCompat.Builder(appContext, "game_${game.id}")
            .setShortLabel(game.title)
            .setLongLabel(game.title)
            .setIntent(intent)
            .setIcon(retrieveIcon(game))
            .build()
        return ShortcutManagerCompat.requestPinShortcut(appContext, shortcut, null)
    }

    private suspend fun retrieveIcon(game: Game): IconCompat = withContext(Dispatchers.IO) {
        val bitmap = game.coverFrontUrl?.let { url ->
            runCatching {
                retrofit.callFactory().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    response.body?.byteStream()?.let { BitmapFactory.decodeStream(it) }
                }
            }.getOrNull()
        }
        bitmap?.let { IconCompat.createWithBitmap(it) }
            ?: IconCompat.createWithResource(appContext, android.R.drawable.sym_def_app_icon)
    }
}
