/*
 * Gives user feedback on playback from a coroutine. caseId 0 or 1 starts one of two TV activities,
 * 2 to 5 each show a fixed error toast, and any other value shows a general failure toast. All
 * toasts use the long duration.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity
import com.zenritec.app.screens.activities.miniyoutube.MiniYoutubeTVActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine action that opens a TV screen or shows a toast, chosen by [caseId].
 */
class PlaybackFeedback(val context: Context, val caseId: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                // Each activity is started from the stored context, and no extras are added to the
                // intent.
                context.startActivity(Intent(context, MainTVActivity::class.java))
            }
            1 -> {
                context.startActivity(Intent(context, MiniYoutubeTVActivity::class.java))
            }
            // Cases 2 to 5 cover a missing source plugin, failed link loading, an invalid ID and a
            // movie that was not found.
            2 -> Toast.makeText(context, "No movie source plugin loaded", Toast.LENGTH_LONG).show()
            3 -> Toast.makeText(context, "Failed to load streaming links", Toast.LENGTH_LONG).show()
            4 -> Toast.makeText(context, "Invalid movie ID", Toast.LENGTH_LONG).show()
            5 -> Toast.makeText(context, "Movie not found", Toast.LENGTH_LONG).show()
            else -> Toast.makeText(context, "Video tidak dapat diputar saat ini. Coba video lain atau periksa koneksi internet Anda.", Toast.LENGTH_LONG).show()
        }
    }
}
