/*
 * Streams radio through an ExoPlayer and publishes its state as StateFlows: playing, buffering,
 * now-playing text, errors and a 32-band spectrum. The player's audio sink passes decoded PCM
 * through a TeeAudioProcessor into RadioFftAnalyzer. Player.Listener callbacks turn player events
 * into flow updates. A main-dispatcher coroutine samples the analyzer about every 33 ms into
 * spectrumData. play and resume both start a stream through playInternal, and onPlayerError may
 * retry once on the station's backup URL. release ends both the ticker scope and the player, so it
 * must come last.
 */
package com.zenritec.app.player.radio

import android.content.Context

import androidx.media3.exoplayer.ExoPlayer

import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.common.C
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.compose.runtime.Stable
import androidx.media3.exoplayer.audio.TeeAudioProcessor
import com.zenritec.app.models.radio.RadioStation

import java.nio.ByteBuffer

import kotlin.math.sin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Audio-only radio streaming on Media3, with a spectrum feed taken from the decoded PCM.
 */
@Stable
class RadioPlayerManager(context: Context) {

    private val applicationContext = context.applicationContext
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val fftAnalyzer = RadioFftAnalyzer()

    private val _currentStation = MutableStateFlow<RadioStation?>(null)
    val currentStation: StateFlow<RadioStation?> = _currentStation.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    private val _isBuffering = MutableStateFlow(false)
    val isBuffering: StateFlow<Boolean> = _isBuffering.asStateFlow()

    private val _nowPlaying = MutableStateFlow<String?>(null)
    val nowPlaying: StateFlow<String?> = _nowPlaying.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Set when the backup retry fires. play on a new station and resume from idle clear it, so
     * each fresh start allows exactly one fallback.
     */
    private var isUsingBackup = false

    /** Paused because the user navigated away; playback errors are not reported meanwhile. */
    private var pausedForNavigation = false

    private var tickerJob: Job? = null

    private val _spectrumData = MutableStateFlow(FloatArray(32))
    val spectrumData: StateFlow<FloatArray> = _spectrumData.asStateFlow()

    /**
     * Updated on every PCM buffer. The ticker treats audio older than 350 ms as absent.
     */
    @Volatile private var lastPcmTimestamp = 0L
    /**
     * Defaults used until flush reports the real format of the decoded stream.
     */
    @Volatile private var channelCount = 2
    @Volatile private var pcmEncoding = C.ENCODING_PCM_16BIT

    private val audioBufferSink = object : TeeAudioProcessor.AudioBufferSink {
        override fun handleBuffer(buffer: ByteBuffer) {
            lastPcmTimestamp = System.currentTimeMillis()
            fftAnalyzer.processBuffer(buffer, channelCount, pcmEncoding)
        }
        // Records the format so later handleBuffer calls hand the analyzer the right channel count
        // and sample encoding.
        override fun flush(sampleRateHz: Int, channelCount: Int, encoding: Int) {
            this@RadioPlayerManager.channelCount = channelCount
            this@RadioPlayerManager.pcmEncoding = encoding
        }
    }

    private val teeAudioProcessor = TeeAudioProcessor(audioBufferSink)

    // Routes decoded audio through the tee processor so the analyzer receives the PCM.
    private val renderersFactory = object : DefaultRenderersFactory(applicationContext) {
        override fun buildAudioSink(
            context: Context,
            enableFloatOutput: Boolean,
            enableAudioTrackPlaybackParams: Boolean
        ): AudioSink {
            // The tee is the only processor given to the chain. The float-output and
            // playback-params flags are passed through unchanged from the renderers factory.
            return DefaultAudioSink.Builder(context)
                .setAudioProcessorChain(
                    DefaultAudioSink.DefaultAudioProcessorChain(teeAudioProcessor)
                )
                .setEnableFloatOutput(enableFloatOutput)
                .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
                .build()
        }
    }

    /**
     * The true argument lets ExoPlayer manage audio focus for these media/music attributes.
     */
    private val player: ExoPlayer = ExoPlayer.Builder(applicationContext, renderersFactory)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build(),
            true
        )
        .build()

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) {
            _isPlaying.value = playing
            // Zeroing on pause gives the ticker's decay branch an empty spectrum to work from,
            // rather than stale bars.
            if (!playing) {
                fftAnalyzer.reset()
                _spectrumData.value = FloatArray(32)
            }
        }
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> { _isBuffering.value = true; _errorMessage.value = null }
                Player.STATE_READY -> { _isBuffering.value = false; _errorMessage.value = null }
                Player.STATE_ENDED -> { _isBuffering.value = false; _isPlaying.value = false }
                Player.STATE_IDLE -> { _isBuffering.value = false }
            }
        }
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            // Blank parts are dropped before joining. Title "News" with artist "101.5 · Paris"
            // gives "News - 101.5 · Paris". Title "Song" with a blank artist gives "Song". Both
            // blank gives null.
            _nowPlaying.value = listOfNotNull(
                mediaMetadata.title?.toString(),
                mediaMetadata.artist?.toString()
            ).filter { it.isNotBlank() }.joinToString(" - ").ifBlank { null }
        }
        override fun onPlayerError(error: PlaybackException) {
            _isBuffering.value = false
            _isPlaying.value = false
            fftAnalyzer.reset()
            _spectrumData.value = FloatArray(32)
            // While paused for navigation, an error neither surfaces nor triggers the backup
            // retry.
            if (pausedForNavigation) {
                _errorMessage.value = null
                return
            }
            // Retry once with the station's backup stream before reporting the error.
            val current = _currentStation.value
            val backupUrl = current?.backupStreamUrl
            // The backup is tried only once per start. A second failure, or a station without a
            // backup, reports the message instead.
            if (!isUsingBackup && backupUrl != null) {
                isUsingBackup = true
                playInternal(backupUrl)
            } else {
                _errorMessage.value = error.message ?: "Streaming error"
            }
        }
    }

    init {
        player.addListener(playerListener)
        startSpectrumTicker()
    }

    var volume: Float
        get() = player.volume
        set(value) { player.volume = value.coerceIn(0f, 1f) }

    fun play(station: RadioStation) {
        pausedForNavigation = false
        // Selecting the station already loaded toggles it instead of restarting the stream.
        if (_currentStation.value?.id == station.id) {
            if (_isPlaying.value) pause() else resume()
            return
        }
        _currentStation.value = station
        _errorMessage.value = null
        _nowPlaying.value = null
        isUsingBackup = false
        fftAnalyzer.reset()
        playInternal(station.streamUrl)
    }

    /** Pauses when navigating away; playback errors stay unreported until playback is resumed. */
    fun pauseForNavigation() {
        pausedForNavigation = true
        player.pause()
    }

    fun resume() {
        pausedForNavigation = false
        val current = _currentStation.value ?: return
        // The player is idle after stop or an error, or ended when the stream finishes, and needs a
        // fresh prepare. The primary URL is reloaded with the backup retry re-armed. In other
        // states play() simply continues.
        if (player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED) {
            isUsingBackup = false
            playInternal(current.streamUrl)
        } else {
            player.play()
        }
    }

    fun pause() {
        player.pause()
    }

    /**
     * currentStation is kept, so a later resume finds the player idle and reloads the same
     * station.
     */
    fun stop() {
        pausedForNavigation = false
        player.stop()
        fftAnalyzer.reset()
        _spectrumData.value = FloatArray(32)
        _isPlaying.value = false
        _isBuffering.value = false
    }

    /**
     * The ticker and player are gone afterwards, so the manager cannot be used again.
     */
    fun release() {
        tickerJob?.cancel()
        scope.cancel()
        player.removeListener(playerListener)
        player.release()
    }

    fun togglePlayPause() {
        if (_isPlaying.value) pause() else resume()
    }

    /**
     * Cancelling any earlier job keeps a single ticker writing spectrumData.
     */
    private fun startSpectrumTicker() {
        tickerJob?.cancel()
        tickerJob = scope.launch {
            var frame = 0
            while (isActive) {
                delay(33)
                frame++
                val now = System.currentTimeMillis()
                if (_isPlaying.value) {
                    // At 33 ms per tick, 350 ms is about ten ticks without a PCM buffer before the
                    // fallback wave takes over.
                    val hasDecodedAudio = now - lastPcmTimestamp < 350L
                    if (hasDecodedAudio) {
                        _spectrumData.value = fftAnalyzer.getBands()
                    } else {
                        // No recent PCM: show an animated wave instead of a frozen spectrum.
                        val fallback = FloatArray(32) { i ->
                            val wave = sin(frame * 0.15 + i * 0.35).toFloat()
                            (0.25f + 0.2f * wave).coerceIn(0.05f, 0.75f)
                        }
                        // Each tick advances the phase by 0.15 and each band by 0.35. At frame 10
                        // the first band is 0.25 + 0.2·sin(1.5) ≈ 0.45.
                        _spectrumData.value = fallback
                    }
                } else {
                    // The analyzer is asked to decay its bands by 0.8 on every tick while not
                    // playing, so the bars fall away.
                    fftAnalyzer.decayBands(0.8f)
                    _spectrumData.value = fftAnalyzer.getBands()
                }
            }
        }
    }

    private fun playInternal(url: String) {
        // Buffering shows at once, before the player reports STATE_BUFFERING, and any earlier
        // error is cleared.
        _isBuffering.value = true
        _errorMessage.value = null
        val station = _currentStation.value
        // The artist line is built even with missing fields. A station without frequency or city
        // yields " · ". The listener derives nowPlaying from this metadata until the stream
        // supplies its own.
        val metadata = MediaMetadata.Builder()
            .setTitle(station?.name ?: "Radio")
            .setArtist("${station?.frequency ?: ""} · ${station?.city ?: ""}")
            .build()
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .setMediaMetadata(metadata)
            .build()
        // setMediaItem replaces the current item, so a backup retry swaps the stream in place
        // before preparing again.
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }
}
