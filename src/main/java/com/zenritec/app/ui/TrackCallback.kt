/*
 * Listener for item changes with a session id, state changes, and download progress reported per
 * target.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.nl3

@nl3
internal interface TrackCallback {
    fun onItemChanged(item: TrackItem, sessionId: Int)

    public fun onStateChanged(
        item:   TrackTarget,
        state:  TrackState
    )

    public fun onProgress(
        item:   TrackTarget,
        bytesDownloaded:  Float,
        state:  ProgressInfo
    )
}
