package com.zenritec.app.ui

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the exception's message in a long Toast: variant 0 as a plain error,
 * any other variant as a video that could not be played.
 */
class PlaybackErrorToast constructor(val context: Context, val exception: Exception, val variant: Int) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Toast.makeText needs a thread with a Looper, and nothing here switches dispatcher, so the
     * caller's scope must provide one. Variant 0 prints "null" when the message is missing; other
     * variants use fallback text.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                Toast.makeText(context, "Error: ${exception.message}", Toast.LENGTH_LONG).show()
            }
            else -> {
                val msg = exception.message ?: "terjadi kesalahan"
                Toast.makeText(context, "Video tidak dapat diputar: $msg", Toast.LENGTH_LONG).show()
            }
        }
    }
}
