/*
 * Runs on the UI thread to label the player's resolution view from a VideoSize payload, then makes
 * the label visible.
 */
package com.zenritec.app.ui

import android.view.View
import androidx.media3.common.VideoSize
import com.zenritec.app.screens.activities.PlayerTVActivity

/** Work the player's listener hands to the UI thread: kind 0 shows the video's resolution tier. */
class ActivityUiTask(val kind: Int, val activity: PlayerTVActivity, val payload: Any?) : Runnable {
    override fun run() {
        val size = payload as VideoSize
        // The first matching threshold wins, so 1440 gives "1080p" and 540 gives "480p". Heights
        // from 1 to 359 show as they are, for example "240p", and 0 or less shows "Auto".
        activity.videoResolutionView?.text = when {
            size.height >= 2160 -> "4K"
            size.height >= 1080 -> "1080p"
            size.height >= 720 -> "720p"
            size.height >= 480 -> "480p"
            size.height >= 360 -> "360p"
            size.height > 0 -> "${size.height}p"
            else -> "Auto"
        }
        activity.videoResolutionView?.visibility = View.VISIBLE
    }
}
