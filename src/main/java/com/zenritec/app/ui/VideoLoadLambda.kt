/*
 * Runs one playlist or playback operation for the URL, chosen by kind: insert with the current
 * time, delete, fetch info, update, or addByUrl for any other value.
 */
package com.zenritec.app.ui

class VideoLoadLambda(private val viewModel: HomeViewModel2, private val url: String, private val kind: Int) {
    suspend fun load() {
    val now = System.currentTimeMillis()
    when (kind) {
        0 -> viewModel.videoDao.insert(PlaylistEntity(url = url, createdAt = now))
        1 -> viewModel.videoDao.deleteByUrl(url)
        // Loading is set before the fetch and cleared in finally, so it resets after success, a
        // null key or an exception alike.
        2 -> {
            val error = viewModel.errorMessage
            val busy = viewModel.loading
            busy.value = true
            try {
                val key = viewModel.fetchInfo(url)
                // A non-null key becomes the pending action and is queued with searching set.
                if (key != null) {
                    viewModel.pendingAction.value = key
                    viewModel.searching.value = true
                    viewModel.enqueueInfo(key)
                } else {
                    error.value = "Video tidak dapat diputar saat ini. Coba video lain atau periksa koneksi internet Anda."
                }
            } catch (e: Exception) {
                error.value = "Video tidak dapat diputar: ${e.message ?: "terjadi kesalahan"}"
            } finally {
                busy.value = false
            }
        }
        3 -> viewModel.videoDao.updateByUrl(url)
        else -> viewModel.videoDao.addByUrl(url)
    }
    }
}
