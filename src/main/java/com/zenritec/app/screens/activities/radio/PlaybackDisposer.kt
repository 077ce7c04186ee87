/*
 * Pauses radio playback through the view model when the disposable effect ends, except while the
 * activity is being recreated for a configuration change.
 */
package com.zenritec.app.screens.activities.radio

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import com.zenritec.app.viewmodels.radio.RadioViewModel

/**
 * Helper to pause playback on disposal.
 */
class PlaybackDisposer(
    private val activity: Activity?,
    private val viewModel: RadioViewModel
) : DisposableEffectResult {
    override fun dispose() {
        // A null activity does not return early, so playback is still paused.
        if (activity?.isChangingConfigurations == true) return
        viewModel.pausePlayback()
    }
}
