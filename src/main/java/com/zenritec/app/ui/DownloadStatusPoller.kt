/*
 * Tracks one DownloadManager entry by id and mirrors it into state.status. Each pass queries the
 * row and publishes a DownloadProgress while the download runs. It ends after publishing
 * DownloadSuccess with a file path or DownloadFailed. Each pass writes at most one status value,
 * and the function returns only after a terminal status; cancelling the calling coroutine during
 * delay also stops it.
 */
package com.zenritec.app.ui

import android.app.DownloadManager
import android.net.Uri
import com.zenritec.app.ui.UpdateViewModel as DownloadState
import kotlinx.coroutines.delay

/**
 * Loops every 500 ms until the row reports successful or failed. A null cursor leaves polling on;
 * a missing row (download cancelled or removed) is reported as failed and ends the loop.
 */
internal suspend fun DownloadStatusPoller(
    downloadId: Long, downloadManager: DownloadManager, state: DownloadState
) {
    var polling = true
    while (polling) {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager.query(query)
        if (cursor != null && cursor.moveToFirst()) {
            val statusIdx = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
            val status = cursor.getInt(statusIdx)

            val soFarIdx = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            val soFar = cursor.getLong(soFarIdx)
            
            val totalIdx = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            val total = cursor.getLong(totalIdx)

            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    val uriIdx = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)
                    val uriString: String? = cursor.getString(uriIdx)
                    // Convert file:// URI to raw path if possible, otherwise just use uriString
                    val path = uriString?.let { Uri.parse(it).path } ?: uriString ?: ""
                    state.status.value = DownloadSuccess(path)
                    polling = false
                }
                DownloadManager.STATUS_FAILED -> {
                    val reasonIdx = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)
                    val reason = cursor.getInt(reasonIdx)
                    state.status.value = DownloadFailed("Download gagal (kode $reason)")
                    polling = false
                }
                else -> {
                    // Gives a whole-number percentage: 5,242,880 of 10,485,760 bytes gives 50.
                    // When the total is zero or negative (unknown), the progress is 0 and the
                    // total shows "?".
                    val progress = if (total > 0) ((soFar * 100) / total).toInt() else 0
                    val mbSoFar = String.format("%.1f", soFar / (1024.0 * 1024.0))
                    val mbTotal = if (total > 0) String.format("%.1f", total / (1024.0 * 1024.0)) else "?"
                    state.status.value = DownloadProgress(progress, mbSoFar, mbTotal)
                }
            }
        } else if (cursor != null) {
            state.status.value = DownloadFailed("Download dibatalkan")
            polling = false
        }
        // The cursor is closed before the delay, so it is not held open across the wait.
        cursor?.close()
        delay(500)
    }
}
