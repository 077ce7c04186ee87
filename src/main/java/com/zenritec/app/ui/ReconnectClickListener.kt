package com.zenritec.app.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reconnect button of the start screen. It does what the start's reconnect task does (kind 1 of
 * CacheCleanupTask, a dispatcher whose other kinds belong to Compose internals and stay out of the
 * build): clear the caches, check the session again on the IO dispatcher and start the screen it leads
 * to; with the server still unreachable the reconnect layout stays. [startedAt] is when the start screen
 * was created.
 */
class ReconnectClickListener(private val activity: MainActivity, private val startedAt: Long) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.lifecycleScope.launch {
            activity.cacheDir.deleteRecursively()
            activity.externalCacheDir?.deleteRecursively()
            val nextIntent: Intent? = withContext(Dispatchers.IO) { MainActivity.checkSession(activity) }
            if (nextIntent != null) {
                activity.startActivity(nextIntent)
            }
        }
    }
}
