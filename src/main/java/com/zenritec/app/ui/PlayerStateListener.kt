/*
 * Copies player events into observable UI values: play-when-ready, subtitle cues, buffering,
 * whether a subtitle option is selected, the automatically chosen quality, and the video aspect
 * ratio sent to an AspectRatioSink. Most callbacks are empty and change nothing. Track data is
 * fetched fresh from TrackSelectionHelper on each tracks change. Apart from the injected holders,
 * the listener keeps no state.
 */
package com.zenritec.app.ui

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

class PlayerStateListener(
    private val context: Context,
    private val player: ExoPlayer,
    private val applyAspectRatio: AspectRatioSink,
    private val progress: PositionController,
    private val playingState: ObservableValue<Boolean>,
    private val subtitleCues: ObservableValue<CueList>,
    private val bufferingState: ObservableValue<Boolean>,
    private val autoplayState: ObservableValue<Boolean>,
    private val hasSubtitlesState: ObservableValue<Boolean>,
    private val preferredQualityState: ObservableValue<String>,
    private val currentQualityState: ObservableValue<String>
) : ViewTagHolder.PlayerListener {

    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onAvailableCommandsChanged(availableCommands: PlayerCommands) {}
    override fun onTimelineChanged(timeline: PlaybackTimeline, reason: Int) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaDetails) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onSeekCompleted(positionMs: Int, playbackPositionMs: Int) {}
    override fun onAudioAttributesChanged(audioAttributes: AudioSettings) {}
    override fun onDeviceInfoChanged(deviceInfo: OutputDeviceInfo) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onDeviceVolumeChanged(volume: Int, isMuted: Boolean) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackSettings) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionSettings) {}
    override fun onPlaylistMetadataChanged(playlistMetadata: MediaDetails) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onCues(cues: List<*>) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Int) {}

    override fun onVideoSizeChanged(videoSize: VideoDimensions) {
        // Skips sizes with a zero dimension, so there is no division by zero; 1920 by 1080 with a
        // pixel ratio of 1 gives about 1.78.
        if (videoSize.width > 0 && videoSize.height > 0) {
            val aspectRatio = (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height
            applyAspectRatio.setFloatValue(aspectRatio)
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        playingState.value = playWhenReady
    }

    /**
     * Replaces the whole cue list on each group rather than adding to it.
     */
    override fun onCues(cueGroup: SubtitleCueGroup) {
        subtitleCues.value = cueGroup.cues
    }

    override fun onPlayerError(error: PlayerFailure) {}

    override fun onPlaybackStateChanged(playbackState: Int) {
        // State 3 clears buffering and passes the duration, clamped to at least 0, to
        // progress.seekTo. States 1 and 2 set buffering. State 4 changes nothing, whatever the
        // autoplay value.
        if (playbackState == 3) {
            bufferingState.value = false
            val durationMs = player.duration.coerceAtLeast(0L)
            progress.seekTo(durationMs)
            return
        }
        if (playbackState == 4) {
            if (autoplayState.value) return
        }
        if (playbackState == 1) {
            bufferingState.value = true
            return
        }
        if (playbackState == 2) {
            bufferingState.value = true
        }
    }

    override fun onPlaybackSuppressionChanged(playbackSuppressionReason: Int, suppression: Boolean) {}

    override fun onTracksChanged(tracks: PlayerTracks) {
        // True only when some type 3 option is marked selected; a null from find compares unequal
        // to true.
        val subtitleTracks = TrackSelectionHelper.getTrackOptions(player, context, 3)
        hasSubtitlesState.value = subtitleTracks.find { it.trackSelected }?.let { true } == true

        val videoTracks = TrackSelectionHelper.getTrackOptions(player, context, 2)
        // Empty string when no type 2 option is selected. currentQualityState follows it only
        // while the preference is exactly "auto"; any other preference leaves it unchanged.
        val autoSelectedQuality = videoTracks.find { it.trackSelected }?.trackName ?: ""
        if (preferredQualityState.value == "auto") {
            currentQualityState.value = autoSelectedQuality
        }
    }

    override fun onPlayerErrorInfoChanged(errorInfo: PlayerErrorInfo) {}

    override fun onPositionDiscontinuity(reason: Int, oldPosition: PlaybackPosition, newPosition: PlaybackPosition) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onSeekProcessed() {}
}
