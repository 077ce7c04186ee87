/*
 * Queues one download with the system DownloadManager and returns its id; the download itself runs
 * outside the app.
 */
package com.zenritec.app.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/** Downloads a file with the system DownloadManager into the public Download folder. */
object DownloadUtils {
    fun download(context: Context, url: String, name: String): Long {
        // Characters that are not allowed in file names become underscores. For example, "a/b:c?"
        // saves as "a_b_c_", while the notification title keeps the original name.
        val fileName = name.replace(Regex("[\\\\/:*?\"<>|]"), "_")
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id is the handle DownloadManager uses to query or remove this download.
        return manager.enqueue(request)
    }
}
