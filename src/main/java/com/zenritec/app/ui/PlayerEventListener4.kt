/*
 * Mirrors ExoPlayer callbacks into Compose state. When playback is ready, the clamped duration
 * goes to the position tracker. When it ends with autoplay on, the url of the first ButtonState
 * related item goes to onNextUrl. Track changes refresh the captions flag and, in auto quality
 * mode, the quality label. Cues are repositioned and pushed to both cuesState and the PlayerView's
 * subtitle view.
 */
package com.zenritec.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class PlayerEventListener4(
    private val appContext: Context,
    private val player: ExoPlayer,
    private val positionTracker: PositionController,
    private val playingState: MutableState<Boolean>,
    private val cuesState: MutableState<List<Cue>>,
    private val playerViewState: MutableState<PlayerView?>,
    private val autoPlayEnabled: MutableState<Boolean>,
    private val captionsEnabled: MutableState<Boolean>,
    private val preferredQuality: MutableState<String>,
    private val currentQuality: MutableState<String>,
    private val playlist: VideoDetails,
    private val onNextUrl: (String) -> Unit
) : EventBus2.Subscriber {

    override fun onPlaybackStateChanged(i: Int) {
        when (i) {
            Player.STATE_READY -> {
                // Duration is C.TIME_UNSET, a negative value, while unknown, so it is clamped to
                // 0.
                val duration = player.duration.coerceAtLeast(0L);
                positionTracker.updatePosition(duration)
            }
            Player.STATE_ENDED -> {
                if (autoPlayEnabled.value) {
                    // Related items that aren't ButtonState are skipped, and no match or a null
                    // url does nothing.
                    val nextUrl = playlist.relatedItems.filterIsInstance<ButtonState>().firstOrNull()?.url
                    nextUrl?.let { onNextUrl(it) }
                }
            }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        val captionTracks = getTrackOptions(player, appContext, C.TRACK_TYPE_TEXT)
        // An empty track list, or one with nothing selected, turns captions off.
        captionsEnabled.value = captionTracks.isNotEmpty() && captionTracks.any { it.isSelected }
        val selectedVideoTrack = getTrackOptions(player, appContext, C.TRACK_TYPE_VIDEO)
            .firstOrNull { it.isSelected }
        // Only auto mode overwrites currentQuality, using an empty label when no video track is
        // selected; other modes keep their value.
        if (preferredQuality.value == "auto") {
            currentQuality.value = selectedVideoTrack?.label ?: ""
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playingState.value = isPlaying
    }

    override fun onCues(cueGroup: CueGroup) {
        // Place every cue near the bottom, horizontally centred
        val enhancedCues = mutableListOf<Cue>().apply {
            cueGroup.cues.forEach { cue ->
                val builder = cue.buildUpon()
                // 0.85 is a fraction of the viewport height, measured from the top.
                builder.setLine(0.85f, Cue.LINE_TYPE_FRACTION)
                builder.setPosition(0.5f)
                builder.setPositionAnchor(Cue.ANCHOR_TYPE_MIDDLE)
                add(builder.build())
            }
        }
        cuesState.value = enhancedCues
        playerViewState.value?.subtitleView?.setCues(enhancedCues)
    }
}
