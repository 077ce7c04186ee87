/*
 * Reacts to Media3 player callbacks for the TV player screen by driving the activity's spinner,
 * loading bar, retry counter and settings list. It keeps no state of its own and reads and writes
 * everything through the activity passed in. Buffering and idle show the spinner. A ready state
 * with a selected audio or video track hides it, while a ready state with no such track swaps in a
 * fixed fallback HLS stream. The first rendered frame finishes the loading bar and starts the ABR
 * watchdog once. Errors are logged in detail, then either retried by reloading the current channel
 * up to the activity's limit or reported in a toast.
 */
package com.zenritec.app.ui

import android.animation.ValueAnimator
import android.media.MediaDrm
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.hls.HlsMediaSource
import com.vibox.play.R
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.screens.activities.PlayerTVActivity
import com.zenritec.plugin.api.network.SecureOkHttpClient
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The opt-in is required because HlsMediaSource and its factory are marked as unstable Media3 API.
 */
@OptIn(UnstableApi::class)
class PlayerEventListener2(
    val activity: PlayerTVActivity
) : Player.Listener {

    /**
     * Any change of speed or pitch only triggers the activity's refreshSettingsSelection; the new
     * parameters themselves are not read.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        activity.refreshSettingsSelection()
    }

    override fun onPlaybackStateChanged(state: Int) {

        // Only the STATE_READY branch can return early, and only when a selected audio or video
        // track exists; otherwise that branch goes on to load the fallback stream.
        when (state) {

            Player.STATE_BUFFERING -> {
                // While isReleasing is true, each buffering event appends the monotonic clock
                // reading to the end of pendingChannels, so the deque grows by one timestamp per
                // rebuffer. The elapsedRealtime clock ignores wall-clock changes.
                if (activity.isReleasing) {
                    activity.pendingChannels.addLast(SystemClock.elapsedRealtime())
                }
                activity.showSpinner()
            }

            Player.STATE_READY -> {

                // If the player is null, tracks is null and both flags stay false, so this leads
                // into the fallback branch, where the player calls then do nothing.
                val tracks = activity.player?.currentTracks
                var hasAudio = false
                var hasVideo = false

                // A group counts only through a selected track. For example, a video group with
                // three renditions and one selected sets hasVideo, while a text group sets neither
                // flag.
                tracks?.groups?.forEach { group ->
                    val trackGroup = group.length
                    for (i in 0 until trackGroup) {
                        if (group.isTrackSelected(i)) {
                            val trackType = group.mediaTrackGroup.type
                            val mime = group.getTrackFormat(i).sampleMimeType
                            val codecs = group.getTrackFormat(i).codecs
                            when (group.mediaTrackGroup.type) {
                                C.TRACK_TYPE_VIDEO -> hasVideo = true
                                C.TRACK_TYPE_AUDIO -> hasAudio = true
                            }
                        }
                    }
                }

                // Neither an audio nor a video track is selected, so the code logs a warning and
                // continues to the fallback setup below.
                if (!hasAudio && !hasVideo) {
                    Log.w(activity.TAG, "No tracks selected at STATE_READY → fallback")
                } else {
                    // Reaching READY with a real track resets the budget that onPlayerError
                    // checks, so maxRetries limits consecutive failures, not total ones.
                    activity.retryCount = 0

                    // The bar moves up to 85 only while loading and only when it is lower. For
                    // example, 40 becomes 85, but 90 is left alone, so the bar never goes
                    // backwards. onRenderedFirstFrame animates the last stretch to 100.
                    if (activity.isLoading && 85f > activity.loadProgress) {
                        val targetProgress = 85f
                        activity.loadProgress = targetProgress
                        activity.updateLoadingProgress(targetProgress.toInt())
                    }

                    activity.hideSpinner()
                    // This return skips the fallback setup, which therefore runs only when no
                    // audio or video track was selected.
                    return
                }

                // Fallback ke URL khusus
                val fallbackUrl =
                    "https://service.media-host.example/stream/nosupportdevice/playlist.m3u8"
                val fallbackItem = MediaItem.fromUri(Uri.parse(fallbackUrl))

                // A new HTTP client is built on every fallback, with 15-second connect and read
                // timeouts, then wrapped by the app's own data source factories.
                val baseHttpFactory = SecureOkHttpClient.Builder(activity)
                    .connectTimeout(15000, TimeUnit.MILLISECONDS)
                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                    .customize(ConfigSelector(activity, 2))
                    .build()

                val authDataSourceFactory = SecureDataSourceFactory(
                    activity,
                    UserAgentHttpRequest(baseHttpFactory)
                )

                // Chunkless preparation lets the HLS source prepare from the formats that the
                // playlist declares, without first downloading media segments when that
                // information is enough.
                val mediaSource = HlsMediaSource.Factory(authDataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(fallbackItem)

                // The order is stop, swap the source, prepare, then request play. setMediaSource
                // by itself does not start loading.
                activity.player?.stop()
                activity.player?.setMediaSource(mediaSource)
                activity.player?.prepare()
                activity.player?.playWhenReady = true
            }

            Player.STATE_ENDED -> {
                activity.hideSpinner()
            }

            // The player becomes idle after stop or after an error, and the spinner shows here.
            // onPlayerError hides it again on its final, non-retry path.
            Player.STATE_IDLE -> {
                activity.showSpinner()
            }
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    /**
     * Runs when the first video frame is rendered and completes the loading UI: it resets the
     * retry budget, cancels pending loading callbacks, animates the bar to 100, then hides the bar
     * after a delay.
     */
    override fun onRenderedFirstFrame() {
        val handler = activity.mainHandler

        activity.retryCount = 0
        val shouldFinalizeBar = activity.isLoading

        if (shouldFinalizeBar) {
            // The pending show-loading and timeout runnables are removed so they cannot fire after
            // playback has started. Both fields are set to null, so later code sees nothing
            // scheduled.
            activity.showLoadingRunnable?.let { handler.removeCallbacks(it) }
            activity.showLoadingRunnable = null

            activity.timeoutRunnable?.let { handler.removeCallbacks(it) }
            activity.timeoutRunnable = null

            // Cancelling the previous animator keeps two animations from writing the progress bar
            // at the same time.
            activity.fadeAnimator?.cancel()

            // The animation starts from the bar's current value, or 0 if the view is missing. For
            // example, from 85 the bar climbs 15 steps over 250 ms and slows near the end.
            val startProgress = activity.loadingProgress?.progress ?: 0
            val endProgress = 100

            activity.fadeAnimator = ValueAnimator.ofInt(startProgress, endProgress).apply {
                duration = 250
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    val value = it.animatedValue as Int
                    activity.loadingProgress?.progress = value
                    // The completed text is set only when the animated value reaches exactly 100,
                    // which ofInt delivers on its final frame.
                    if (value == endProgress) {
                        activity.loadingPercent?.setText(R.string.loadingCompleted)
                    }
                }
                start()
            }

            // The 320 ms delay outlasts the 250 ms animation, so the full bar stays visible about
            // 70 ms before the views are hidden. isLoading stays true until then, so another first
            // frame in that window repeats the whole sequence.
            handler.postDelayed({
                activity.isLoading = false

                activity.loadingContainer?.visibility = View.GONE
                activity.loadingProgress?.visibility = View.GONE
                activity.loadingPercent?.visibility = View.GONE

                // Clearing the value and text leaves the views at 0 and empty for the next load.
                activity.loadingProgress?.progress = 0
                activity.loadingPercent?.text = ""
            }, 320)
        }

        val intervalMs = activity.overlayShowMs
        val watchdog = activity.abrWatchdog
        val runnable = activity.abrRunnable

        // Setting isReleasing here enables the timestamp recording that onPlaybackStateChanged
        // does on later buffering events.
        activity.isReleasing = true

        // The ABR watchdog is started only once per playback
        if (!activity.playbackStarted) {
            // The playbackStarted flag stops later first frames from rescheduling the watchdog.
            // removeCallbacks before postDelayed still leaves at most one queued copy of the
            // runnable.
            activity.playbackStarted = true
            watchdog.removeCallbacks(runnable)
            watchdog.postDelayed(runnable, intervalMs)
            Log.w(activity.TAG, "ABR watchdog: START (firstFrame rendered, interval=${intervalMs}ms)")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val width = videoSize.width
        // Hands the new size to ActivityUiTask through runOnUiThread. It runs at once if already
        // on the main thread and is posted to it otherwise.
        activity.runOnUiThread(ActivityUiTask(0, activity, videoSize))
    }

    override fun onVolumeChanged(volume: Float) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // The audio session id is passed on only when the debug logging check on the activity
        // succeeds.
        if (SystemUtils.isDebugLogging(activity)) {
            SystemUtils.setLogLevel(audioSessionId, true)
        }
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // Each change refreshes the settings selection, then sets settings items 1 and 3 to "Auto"
        // whenever a player exists, which replaces whatever value they showed before.
        activity.refreshSettingsSelection()
        if (activity.player != null) {
            activity.settingsAdapter?.setItemValue(3, "Auto")
        }
        if (activity.player != null) {
            activity.settingsAdapter?.setItemValue(1, "Auto")
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onTracksChanged(tracks: Tracks) {
        // The value is true when at least one text track group exists, whether or not any track in
        // it is selected.
        val defaultEnabled = tracks.groups.any { group ->
            group.mediaTrackGroup.type == C.TRACK_TYPE_TEXT
        }

        for (group in tracks.groups) {
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                val trackType = group.mediaTrackGroup.type
                val mime = format.sampleMimeType

                group.isTrackSupported(i, false)
                group.isTrackSupported(i, true)
            }
        }
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onCues(cueGroup: androidx.media3.common.text.CueGroup) {}

    /**
     * Logs the error, its cause chain and, for some DRM codes, Widevine properties. It then
     * retries by reloading the channel while budget remains, or else gives up with a toast.
     * Scheme-unsupported and device-revoked are never retried.
     */
    override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
        val maxRetries = activity.maxRetries

        val vivid = activity.TAG
        val errorCode = error.errorCode
        val exception = error.cause

        // Follows cause links down to the deepest throwable. For example, error → IOException →
        // SocketTimeoutException yields the SocketTimeoutException. With no cause, the sequence is
        // empty and the value falls back to exception, which is then null as well.
        val rootCause = generateSequence(error.cause) { it.cause }.lastOrNull() ?: exception

        Log.e(vivid, "=== PLAYER ERROR ===")
        Log.e(vivid, "ErrorCode     : $errorCode")
        // Converts the numeric code to its constant name for the log. Any unlisted code of at
        // least 1,000,000 is logged as custom, and any other unlisted code as invalid.
        Log.e(
            vivid, "ErrorCodeName : " + when (errorCode) {

                // 1000 GENERIC
                androidx.media3.common.PlaybackException.ERROR_CODE_UNSPECIFIED -> "ERROR_CODE_UNSPECIFIED"
                androidx.media3.common.PlaybackException.ERROR_CODE_REMOTE_ERROR -> "ERROR_CODE_REMOTE_ERROR"
                androidx.media3.common.PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
                androidx.media3.common.PlaybackException.ERROR_CODE_TIMEOUT -> "ERROR_CODE_TIMEOUT"
                androidx.media3.common.PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> "ERROR_CODE_FAILED_RUNTIME_CHECK"

                // 2000 IO
                androidx.media3.common.PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> "ERROR_CODE_IO_UNSPECIFIED"
                androidx.media3.common.PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
                androidx.media3.common.PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
                androidx.media3.common.PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
                androidx.media3.common.PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
                androidx.media3.common.PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "ERROR_CODE_IO_FILE_NOT_FOUND"
                androidx.media3.common.PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> "ERROR_CODE_IO_NO_PERMISSION"
                androidx.media3.common.PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
                androidx.media3.common.PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"

                // 3000 PARSING
                androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
                androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
                androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
                androidx.media3.common.PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"

                // 4000 DECODER
                androidx.media3.common.PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> "ERROR_CODE_DECODER_INIT_FAILED"
                androidx.media3.common.PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> "ERROR_CODE_DECODER_QUERY_FAILED"
                androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_FAILED -> "ERROR_CODE_DECODING_FAILED"
                androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
                androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
                androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED -> "ERROR_CODE_DECODING_RESOURCES_RECLAIMED"

                // 5000 AUDIO TRACK
                androidx.media3.common.PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
                androidx.media3.common.PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
                androidx.media3.common.PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"
                androidx.media3.common.PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED"

                // 6000 DRM
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> "ERROR_CODE_DRM_UNSPECIFIED"
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> "ERROR_CODE_DRM_CONTENT_ERROR"
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> "ERROR_CODE_DRM_SYSTEM_ERROR"
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED -> "ERROR_CODE_DRM_DEVICE_REVOKED"
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> "ERROR_CODE_DRM_LICENSE_EXPIRED"

                // 7000 FRAME PROCESSOR
                androidx.media3.common.PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
                androidx.media3.common.PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"

                // Negative codes
                -2 -> "ERROR_CODE_INVALID_STATE"
                -3 -> "ERROR_CODE_BAD_VALUE"
                -4 -> "ERROR_CODE_PERMISSION_DENIED"
                -6 -> "ERROR_CODE_NOT_SUPPORTED"
                -100 -> "ERROR_CODE_DISCONNECTED"
                -102 -> "ERROR_CODE_AUTHENTICATION_EXPIRED"
                -103 -> "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED"
                -104 -> "ERROR_CODE_CONCURRENT_STREAM_LIMIT"
                -105 -> "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED"
                -106 -> "ERROR_CODE_NOT_AVAILABLE_IN_REGION"
                -107 -> "ERROR_CODE_SKIP_LIMIT_REACHED"
                -108 -> "ERROR_CODE_SETUP_REQUIRED"

                -109 -> "ERROR_CODE_END_OF_PLAYLIST"
                -110 -> "ERROR_CODE_CONTENT_ALREADY_PLAYING"

                // fallback
                else -> {
                    when {
                        errorCode >= 1_000_000 -> "custom error code"
                        else -> "invalid error code"
                    }
                }
            }
        )
        Log.e(vivid, "Message       : ${error.message}")
        Log.e(vivid, "Cause         : ${exception?.javaClass?.simpleName} → ${exception?.message}")
        Log.e(vivid, "RootCause     : ${rootCause?.javaClass?.simpleName} → ${rootCause?.message}")

        // Seven DRM codes trigger a Widevine property dump. DRM-unspecified and license-expired
        // are named in the log above but are absent from this list.
        if (errorCode in listOf(
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED,
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED,
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR,
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED,
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION,
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR,
                androidx.media3.common.PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED
            )
        ) {
            Log.e(vivid, "--- DRM ERROR DETAIL ---")
            Log.e(vivid, "DRM ErrorCode : $errorCode")

            try {
                // A short-lived MediaDrm for the Widevine UUID is opened only to read two standard
                // properties. A constructor or property failure is caught and logged, so error
                // handling continues to the retry decision.
                val drm = MediaDrm(C.WIDEVINE_UUID)

                val level = drm.getPropertyString("securityLevel")
                val systemId = drm.getPropertyString("systemId")

                Log.e(vivid, "Widevine SecurityLevel : $level")
                Log.e(vivid, "Widevine SystemId      : $systemId")

                drm.release()
            } catch (e: Exception) {
                Log.e(vivid, "Widevine check error : ${e.message}")
            }
        }

        // The count is read before the retry check. Both a READY state with tracks and a first
        // frame reset it to 0.
        val current = activity.retryCount

        if (
            errorCode != androidx.media3.common.PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED &&
            errorCode != androidx.media3.common.PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED
        ) {

            // For example, with maxRetries 3, errors seen at counts 0, 1 and 2 become retries 1/3,
            // 2/3 and 3/3. A fourth error without success in between falls through to the toast.
            if (current < maxRetries) {

                activity.retryCount += 1
                val nextRetry = activity.retryCount

                Log.w(vivid, "--- AUTO RECOVERY RETRY ($nextRetry/$maxRetries) ---")

                activity.showLoadingDialog()
                activity.showSpinner()

                // A non-empty channel id reloads the channel through observeChannelResponse in a
                // main-thread coroutine tied to the activity lifecycle, so it is cancelled if the
                // activity is destroyed. A null or empty id calls resetPlayer instead.
                val channelId =
                    (activity.channelViewModel.currentChannel.value as ChannelByCategory?)?.id

                if (!channelId.isNullOrEmpty()) {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        activity.observeChannelResponse(channelId)
                    }
                } else {
                    activity.resetPlayer()
                }

                Log.e(vivid, "====================")
                return
            }
        }

        // The user message is in Indonesian. Five DRM codes get their own text, and every other
        // code shows the number plus the exception message, or a default when the message is null.
        val msg = when (errorCode) {

            androidx.media3.common.PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED ->
                "DRM tidak didukung di perangkat ini."

            androidx.media3.common.PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED ->
                "Gagal provisioning DRM. Coba restart aplikasi."

            androidx.media3.common.PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR ->
                "Konten DRM rusak atau tidak valid."

            androidx.media3.common.PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED ->
                "Gagal mendapatkan lisensi DRM. Periksa koneksi internet."

            androidx.media3.common.PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED ->
                "Perangkat ini tidak diizinkan memutar konten ini."

            else ->
                "Gagal memutar siaran ($errorCode): ${error.message ?: "Unknown error"}"
        }

        // This is the give-up path. After a spent budget, retryCount stays at the limit, so later
        // errors skip retries until a READY state or first frame resets it.
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        activity.clearPendingCallbacks()
        activity.hideSpinner()

        Log.e(vivid, "====================")
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
}
