/*
 * Reacts to player events for MoviePlayerFragment by changing the fragment's views and playback.
 * Parameter changes refresh track selection. Playing-state changes start or cancel the
 * hide-controls runnable and swap the play/pause icon. Playback-state changes drive the spinner,
 * the offer to resume at a saved position, and moving on to the next episode. Audio session
 * changes are forwarded only when the system setting is enabled.
 */
package com.zenritec.app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import com.vibox.play.R
import com.zenritec.plugin.api.MovieType
import java.util.concurrent.TimeUnit

class PlayerEventListener3(val fragment: MoviePlayerFragment) : EventBus2.Subscriber {
    override fun onPlaybackParamsChanged(params: PlaybackParams) {
        fragment.refreshTrackSelection()
    }

    override fun onPlaybackParametersChanged(v: PlaybackSettings) {
        fragment.refreshTrackSelection()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // handle auto-hide controls based on playing state
        if (isPlaying) {
            // Posting rather than running directly lets the runnable run on the handler's queue;
            // while paused it is removed so the controls stay up.
            fragment.handler.post(fragment.hideControlsRunnable)
        } else {
            fragment.handler.removeCallbacks(fragment.hideControlsRunnable)
        }
        // update play/pause button icon
        fragment.hotshortPlayPauseButton?.setImageResource(
            if (isPlaying) R.drawable.media3_icon_pause else R.drawable.media3_icon_play
        )
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            1, 2 -> {
                fragment.spinnerLayout.isVisible = true
            }
            3 -> {
                fragment.spinnerLayout.isVisible = false
                // offer to resume a movie from the saved position
                if (fragment.resumePosition > 0 && fragment.resumePosition < fragment.player?.duration!! && fragment.movieSubject?.subjectType == MovieType.MOVIE.value) {
                    // If created is true, playback stops and the user is asked. Otherwise the
                    // player seeks straight to the saved position via h0 with its Q() value.
                    if (fragment.created) {
                        fragment.player?.stop()
                        val dialog = DialogFactoryHolder.create(fragment.requireActivity())
                        DialogHelpers.setTitle(dialog, StringDecoder.decode(8964382994065666436L), -16777216, 2)
                        val prefix = StringDecoder.decode(8964382938231091588L)
                        val position = fragment.resumePosition
                        val unit = TimeUnit.MILLISECONDS
                        val hours = unit.toHours(position)
                        // The modulo keeps each unit in its clock range. For example, 3,725,000 ms
                        // gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5 seconds, formatted
                        // as 01:02:05.
                        val minutes = unit.toMinutes(position) % 60
                        val seconds = unit.toSeconds(position) % 60
                        val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                        DialogHelpers.setMessage(dialog, prefix + time + StringDecoder.decode(8964382792202203524L), -16777216, 2)
                        DialogHelpers.setYesButton(dialog, StringDecoder.decode(8964382706302857604L), PlayerFragmentAction(fragment, 5), 6)
                        val noText = StringDecoder.decode(8964382641878348164L)
                        val noAction = PlayerFragmentAction(fragment, 6)
                        // The no button is shown and wired only if the dialog's layout contains
                        // it; otherwise only the yes choice is set up.
                        val noButton = dialog.findViewById<AppCompatButton>(R.id.noButton)
                        if (noButton != null) {
                            noButton.visibility = View.VISIBLE
                            noButton.text = noText.trim()
                            noButton.setOnClickListener(DialogButtonListener(2, noAction, dialog))
                        }
                    } else {
                        fragment.player?.let { it.h0(it.Q(), fragment.resumePosition, false) }
                        // Clearing the position stops the next ready state from seeking or asking
                        // again.
                        fragment.resumePosition = 0
                    }
                }
            }
            4 -> {
                // The type-2 and hotshort checks are independent, so a subject matching both runs
                // both branches. selectedSession is force-unwrapped in either.
                if (fragment.movieSubject?.subjectType == 2) {
                    val next = getNextEpisode(fragment.selectedSession!!, fragment.episodes)
                    if (next != null) {
                        fragment.loadStreams(fragment.movieSubject!!, next, fragment.episodes)
                    }
                }
                if (fragment.movieSubject?.subjectType == MovieType.HOTSHORT.value) {
                    val totalItems = getNextEpisode(fragment.selectedSession!!, fragment.episodes)
                    if (totalItems != null) {
                        // pendingIndex is reset before the slide-out animation, which then selects
                        // the next episode through MovieSelectionTask.
                        fragment.pendingIndex = -1
                        fragment.animateSlideOut(-1, MovieSelectionTask(fragment, totalItems, 4))
                    }
                }
                // The spinner is hidden when this state is reached, whether or not a next episode
                // was found.
                fragment.spinnerLayout.isVisible = false
            }
        }
    }
    /**
     * These callbacks have empty bodies, so their events change nothing.
     */
    override fun onSeekProcessed() {}
    override fun onLoadingChanged(b: Boolean) {}
    override fun onRepeatModeChanged(i: Int) {}
    override fun onCueListChanged(cues: List<*>?) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onMediaMetadataChanged(m: MediaInfo?) {}
    override fun onAudioAttributesChanged(u: IntKey?) {}
    override fun onMediaItemTransition(mediaItem: MediaEntry?, reason: Int) {}
    override fun onAvailableCommandsChanged(u: CommandSet?) {}
    override fun onSkipSilenceEnabledChanged(b: Boolean) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onVideoSizeChanged(p: Payload) {
        val container = fragment.playerContainer
        if (container != null && p.width > 0 && p.height > 0) {
            container.layoutParams
        }
    }
    override fun onVolumeChanged(volume: Float) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        val context = fragment.requireContext()
        // The audio session is applied only when SystemUtils reports the feature enabled for this
        // context.
        if (SystemUtils.isEnabled(context)) {
            SystemUtils.applyAudioSession(audioSessionId, true)
        }
    }
    override fun onShuffleModeEnabledChanged(b: Boolean) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionSettings?) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onTracksChanged(u: TrackList?) {}
    override fun onPlayWhenReadyChanged(reason: Int, playWhenReady: Boolean) {}
    override fun onPlayerErrorChanged(b: PlayerError?) {}
    override fun onPlayerError(e: PlayerError) {}
    override fun onPositionDiscontinuity(reason: Int, oldPosition: PlayerPosition?, newPosition: PlayerPosition?) {}
    override fun onCues(u: CueBundle?) {}
    override fun onDeviceInfoChanged(u: DeviceDetails?) {}
    override fun onSeekForwardIncrementChanged(l: Int) {}
}
