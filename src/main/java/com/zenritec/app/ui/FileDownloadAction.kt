/*
 * Starts a download of the video's url under the video's name; type 0, type 1 and every other
 * value make the same DownloadUtils.download call.
 */
package com.zenritec.app.ui

import android.content.Context

class FileDownloadAction(
    private val context: Context,
    private val video: Video,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> DownloadUtils.download(context, video.url, video.name)
            1 -> DownloadUtils.download(context, video.url, video.name)
            else -> DownloadUtils.download(context, video.url, video.name)
        }
    }
}
