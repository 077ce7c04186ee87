/*
 * Builds Media3 media sources for on-demand and live streams, and hosts an ExoPlayer in Compose
 * with its own overlay controls and a settings sheet. VideoPlayer maps VideoDetails into a
 * PlaybackSource and chooses buildLiveMediaSource or buildMediaSource by stream kind. It hands the
 * result to a player that it creates once and releases when it leaves composition. For on-demand
 * video the source is an in-memory DASH manifest when indexed video-only and audio streams exist,
 * then HLS, then a progressive stream. getTrackOptions and selectTrack list one track type's
 * formats with labels and apply or clear an override, and the remaining composables are layout
 * rows and a panel wrapper.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.zenritec.plugin.api.network.SecureOkHttpClient
import java.util.concurrent.TimeUnit

@OptIn(UnstableApi::class)
fun buildMediaSource(
    dataSourceFactory: DefaultHttpDataSource.Factory,
    httpFactory: DataSource.Factory,
    source: PlaybackSource,
): BaseMediaSource {
    // Only video-only streams with a positive indexEnd can enter the manifest; the audio choice is
    // simply the highest bitrate, e.g. 48k, 128k and 160k streams give the 160k one.
    val videoStreams = source.videoOnlyStreams.filter { it.isVideoOnly && it.indexEnd > 0 }
    val bestAudio    = source.audioStreams.maxByOrNull { it.bitrate }

    // PRIMARY: rakit DASH manifest in-memory dari stream video-only + audio terbaik
    if (videoStreams.isNotEmpty() && bestAudio != null && bestAudio.indexEnd > 0) {
        val manifest = buildDashManifest(videoStreams, bestAudio, source.durationSeconds)
        val bytes = manifest.toByteArray(Charsets.UTF_8)
        // Chunks are fetched through the plain HTTP factory, while the manifest itself is read
        // from the bytes built above, so no network request is made for the manifest.
        val dashFactory = DashMediaSource.Factory(
            DefaultDashChunkSource.Factory(dataSourceFactory),
            DataSource.Factory { ByteArrayDataSource(bytes) },
        )
        // The item's URI is only what the manifest loader is asked to open; the
        // ByteArrayDataSource factory above answers it with the in-memory manifest bytes.
        val mediaItem = MediaItem.fromUri(Uri.parse("yt://manifest"))
        return dashFactory.createMediaSource(mediaItem)
    }

    // FALLBACK 1: HLS
    val hlsUrl = source.hlsUrl
    // A blank or null HLS URL falls through to the progressive fallback rather than failing here.
    if (!hlsUrl.isNullOrBlank()) {
        return HlsMediaSource.Factory(httpFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(hlsUrl)))
    }

    // FALLBACK 2: progressive muxed stream
    val progressiveFallback = source.muxedStreams.maxByOrNull { it.bitrate }
        ?: source.videoOnlyStreams.firstOrNull { !it.isVideoOnly }
        ?: throw IllegalStateException("Tidak ada stream yang bisa diputar")

    // The thrown IllegalStateException above is the only failure this function signals;
    // VideoPlayer catches exactly that type and shows its message as a toast.
    return ProgressiveMediaSource.Factory(dataSourceFactory)
        .createMediaSource(MediaItem.fromUri(Uri.parse(progressiveFallback.url)))
}


/**
 * Live streams prefer DASH over HLS when both URLs are present, and both the manifest and the
 * chunks go through httpFactory, unlike the on-demand path.
 */
@OptIn(UnstableApi::class)
fun buildLiveMediaSource(
    httpFactory: DataSource.Factory,
    source: PlaybackSource,
): BaseMediaSource {
    val dashUrl = source.dashUrl
    val hlsUrl = source.hlsUrl

    if (!dashUrl.isNullOrBlank()) {
        val dashFactory = DashMediaSource.Factory(
            DefaultDashChunkSource.Factory(httpFactory),
            httpFactory,
        )
        return dashFactory.createMediaSource(liveMediaItem(dashUrl))
    }

    // Reached only when there is no usable DASH URL, so an empty or blank HLS URL here means there
    // is nothing to play.
    if (hlsUrl.isNullOrBlank()) {
        throw IllegalStateException("Live stream: tidak ada DASH maupun HLS URL")
    }

    return HlsMediaSource.Factory(httpFactory)
        .createMediaSource(liveMediaItem(hlsUrl))
}

// Live item dengan kecepatan putar maksimum sedikit di atas normal untuk mengejar live edge
private fun liveMediaItem(url: String): MediaItem =
    MediaItem.Builder()
        .setUri(Uri.parse(url))
        .setLiveConfiguration(
            MediaItem.LiveConfiguration.Builder()
                .setMaxPlaybackSpeed(1.02f)
                .build()
        )
        .build()

/**
 * Builds one TrackOption per format in every group whose type matches trackType, keeping the group
 * and index so selectTrack can later override exactly that format.
 */
@UnstableApi
fun getTrackOptions(player: ExoPlayer, context: Context, trackType: Int): List<TrackOption> {
    val result = mutableListOf<TrackOption>()
    val currentTracks = player.currentTracks ?: return emptyList()

    // Used for non-video tracks and for video formats whose height is unknown.
    val formatLabeller = DefaultTrackNameProvider(context.resources)

    // Groups of other types are skipped with return@forEach, which only moves on to the next
    // group.
    currentTracks.groups.forEach { group ->
        if (group.type != trackType) return@forEach
        for (i in 0 until group.length) {
            val format = group.getTrackFormat(i)
            val isSelected = group.isTrackSelected(i)

            // Heights are bucketed downward: 1440 gives "1080p", 2160 or more gives "4K", and a
            // height below 360 such as 240 gives "240p"; only a height of 0 or less falls back to
            // the library's label.
            val displayName = if (trackType == C.TRACK_TYPE_VIDEO) {
                when {
                    format.height >= 2160 -> "4K"
                    format.height >= 1080 -> "1080p"
                    format.height >= 720  -> "720p"
                    format.height >= 480  -> "480p"
                    format.height >= 360  -> "360p"
                    format.height > 0     -> "${format.height}p"
                    else                  -> formatLabeller.getTrackName(format)
                }
            } else {
                formatLabeller.getTrackName(format)
            }

            result.add(
                TrackOption(
                    trackGroup      = group,
                    isSelected      = isSelected,
                    indexInGroup    = i,
                    label           = displayName,
                    type            = trackType
                )
            )
        }
    }
    return result
}

/**
 * Passing null returns the track type to automatic selection; otherwise the chosen format is
 * pinned, replacing any earlier override for the same type.
 */
@OptIn(UnstableApi::class)
fun selectTrack(player: ExoPlayer, trackOption: TrackOption?, trackType: Int) {
    val builder = player.trackSelectionParameters.buildUpon()

    if (trackOption == null) {
        builder.clearOverridesOfType(trackType)
    } else {
        // When the option carries no track group, the builder is left unchanged and the parameters
        // are written back as they were.
        trackOption.trackGroup?.mediaTrackGroup?.let { mediaTrackGroup ->
            builder.setOverrideForType(
                TrackSelectionOverride(mediaTrackGroup, trackOption.indexInGroup)
            )
        }
    }
    // Assigning new parameters makes the player re-run track selection, so a quality change
    // applies during playback.
    player.trackSelectionParameters = builder.build()
}

@Composable
fun VideoPanel(
    viewModel: HomeViewModel2,
    videoDetails: VideoDetails,
    isExpanded: Boolean,
    onClose: () -> Unit,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    onChannelClick: (String) -> Unit,
    onVideoClick: (String) -> Unit,
    expandProgress: Float
) {

    // Orientation is read from the composition configuration, so a rotation recomposes this panel.
    val config = LocalConfiguration.current
    val isLandscape = remember { mutableStateOf(false) }

    // The flag is written from an effect after composition, so the first frame after a rotation
    // still sees the previous value.
    LaunchedEffect(config.orientation) {
        isLandscape.value = config.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {

        VideoCardContent(
            isExpanded,
            expandProgress,
            onExpand,
            isLandscape,
            viewModel,
            videoDetails,
            onChannelClick,
            onVideoClick,
            onClose,
            onCollapse
        )

    }
}

/**
 * The 24dp spacer in the unselected case keeps every title at the same indent whether or not the
 * check mark is shown.
 */
@Composable
fun SettingsItem(title: String, subtitle: String, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (isSelected) {
            Icon(Icons.Default.Check, null, Modifier.size(24.dp), tint = Color.White)
        } else {
            Spacer(Modifier.width(24.dp))
        }
        Spacer(Modifier.width(16.dp))
        Column {
            Text(text = title, color = Color.White, style = MaterialTheme.typography.bodyLarge)
            if (subtitle.isNotEmpty()) {
                Text(text = subtitle, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
fun IconTextRow(icon: ImageVector, title: String, trailing: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(24.dp), tint = Color.White)
        Spacer(Modifier.width(16.dp))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge,
        )
        // An empty trailing value hides both the value text and the arrow, leaving a plain
        // tappable row.
        if (trailing.isNotEmpty()) {
            Text(text = trailing, color = Color.Gray, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.width(8.dp))
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = Color.Gray)
        }
    }
}

@Composable
fun SwitchRow(icon: ImageVector, title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onCheckedChange(!checked) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(24.dp), tint = Color.White)
        Spacer(Modifier.width(16.dp))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge,
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = Color.DarkGray),
        )
    }
}

/**
 * Hosts one ExoPlayer per time it enters composition; on a new VideoDetails the player is kept and
 * only the media source is replaced.
 */
@OptIn(UnstableApi::class)
@kotlin.OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoPlayer(
    videoDetails: VideoDetails?,
    modifier: Modifier,
    onClose: () -> Unit,
    onExpand: (Boolean) -> Unit,
    isFullscreen: Boolean,
    onFullscreenChange: (Boolean) -> Unit,
    isMiniPlayer: Boolean,
) {
    // Nothing is composed when no video is given, so no player is created either.
    videoDetails ?: return
    val context       = LocalContext.current
    // Null when the context is not a ComponentActivity, in which case orientation changes are
    // skipped.
    val activity      = context as? ComponentActivity

    // The decoder name holders are passed to the renderers factory below, which receives them when
    // the player is built.
    val videoDecoderName  = remember { mutableStateOf<String?>(null) }
    val audioDecoderName  = remember { mutableStateOf<String?>(null) }
    val activeSheet       = remember { mutableStateOf(PlayerMode.NONE) }
    val selectedQuality   = remember { mutableStateOf("auto") }
    val currentQuality    = remember { mutableStateOf("") }
    val playbackSpeed     = remember { mutableFloatStateOf(1.0f) }
    val autoPlayEnabled   = remember { mutableStateOf(true) }
    val showControls      = remember { mutableStateOf(true) }
    val isLocked          = remember { mutableStateOf(false) }
    val isZoomed          = remember { mutableStateOf(false) }
    val videoTracks       = remember { mutableStateOf(emptyList<TrackOption>()) }
    val playerView        = remember { mutableStateOf<PlayerView?>(null) }
    val isLooping         = remember { mutableStateOf(false) }
    val isAudioOnly       = remember { mutableStateOf(false) }
    val isMuted           = remember { mutableStateOf(false) }
    val isPlaying         = remember { mutableStateOf(true) }
    val currentPosition   = remember { mutableLongStateOf(0L) }
    val duration          = remember { mutableLongStateOf(0L) }
    val bufferedPosition  = remember { mutableLongStateOf(0L) }

    // Remembered without a key, so it survives recompositions and new videos until the composable
    // is disposed.
    val player: ExoPlayer = remember {

        // Starts bandwidth estimation at 2,000,000 bits per second until real transfer
        // measurements replace it.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
            .setInitialBitrateEstimate(2_000_000L)
            .build()

        // Buffers at least 5 s and at most 20 s, starts playback after 2.5 s and resumes after a
        // rebuffer at 4 s; buffered time takes priority over the 8 MiB (8,388,608 byte) target.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(5000, 20000, 2500, 4000)
            .setTargetBufferBytes(8 * 1024 * 1024)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()

        // Adaptive switching waits for 8 s of buffer before raising quality, allows drops while
        // under 15 s buffered, keeps at least 10 s when discarding, and uses 75% of the estimated
        // bandwidth.
        val trackSelector = DefaultTrackSelector(
            context,
            AdaptiveTrackSelection.Factory(8000, 15000, 10000, 0.75f),
        )
        // Lets adaptive video switch across MIME types and non-seamlessly, and lets the selector
        // pick formats beyond the reported renderer capabilities when nothing else fits.
        trackSelector.setParameters(
            trackSelector.parameters.buildUpon()
                .setAllowVideoMixedMimeTypeAdaptiveness(true)
                .setAllowVideoNonSeamlessAdaptiveness(true)
                .setExceedRendererCapabilitiesIfNecessary(true)
                .build()
        )

        ExoPlayer.Builder(context)
            .setRenderersFactory(PlayerRenderersFactory(context, videoDecoderName, audioDecoderName))
            .setBandwidthMeter(bandwidthMeter)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .build()
            .apply {
                playWhenReady = true
                // 0 is Player.REPEAT_MODE_OFF; the looping effect below overwrites it once it
                // runs.
                repeatMode = 0
            }
    }

    // Di bawah Android N pakai OkHttp dengan timeout 30 detik
    val httpFactory: DataSource.Factory = remember {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val client = SecureOkHttpClient.Builder(context)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build()
            OkHttpDataSource.Factory(client)
        } else {
            PlayerHttpDataSourceFactory()
        }
    }

    // Used for DASH chunks and progressive streams; it follows redirects between http and https
    // and keeps POST on 302 responses, with 30 s connect and read timeouts.
    val dataSourceFactory = remember {
        DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setKeepPostFor302Redirects(true)
            .setConnectTimeoutMs(30000)
            .setReadTimeoutMs(30000)
    }

    // Recomputed only when videoDetails changes, and that new value is what restarts the
    // media-source effect further down.
    val playbackSource = remember(videoDetails) {
        val kind = when (videoDetails.streamType) {
            StreamType.LIVE_STREAM -> StreamKind.LIVE
            StreamType.AUDIO_LIVE_STREAM -> StreamKind.LIVE_AUDIO
            StreamType.VIDEO_STREAM -> StreamKind.VOD
            else -> StreamKind.UNKNOWN
        }
        // Live kinds skip the stream lists entirely and carry only manifest URLs, so unknown
        // stream types are treated as on-demand.
        if (kind != StreamKind.LIVE && kind != StreamKind.LIVE_AUDIO) {
            // Deduplikasi: hanya simpan 1 stream per resolusi (pilih bitrate tertinggi)
            val videoOnlyStreams = videoDetails.videoOnlyStreams
                .filter { it.width > 0 }
                .map { vs ->
                    VideoTrack(
                        vs.quality,
                        "${vs.width}x${vs.height}",
                        vs.bitrate,
                        vs.id,
                        vs.content,
                        vs.format?.mimeType ?: "video/mp4",
                        vs.codec ?: "",
                        vs.fps,
                        vs.initStart,
                        vs.initEnd,
                        vs.indexStart,
                        vs.indexEnd,
                        true
                    )
                }.groupBy { it.resolution }
                 .map { (_, group) -> group.maxByOrNull { it.bitrate }!! }
                 .sortedBy { it.bitrate }
            // Muxed streams keep all entries, including duplicates at one resolution, sorted from
            // lowest to highest bitrate.
            val muxedStreams = videoDetails.videoStreams
                .filter { it.width > 0 }
                .map { vs ->
                    VideoTrack(
                        vs.quality,
                        "${vs.width}x${vs.height}",
                        vs.bitrate,
                        vs.id,
                        vs.content,
                        vs.format?.mimeType ?: "video/mp4",
                        isVideoOnly = false
                    )
                }.sortedBy { it.bitrate }
            val rawAudioStreams = videoDetails.audioStreams
            // Prefers audio whose MIME type mentions mp4; if none does, every audio stream is kept
            // rather than none.
            val m4aAudio = rawAudioStreams.filter { it.format?.mimeType?.contains("mp4") == true }
                .ifEmpty { rawAudioStreams }
            val audioStreams = m4aAudio.map { s ->
                AudioTrack(
                    s.bitrate,
                    s.id,
                    s.content,
                    s.format?.mimeType ?: "audio/mp4",
                    s.codec ?: "",
                    s.initStart,
                    s.initEnd,
                    s.indexStart,
                    s.indexEnd
                )
            }.sortedBy { it.bitrate }
            // Subtitles without a language tag are labelled "und".
            val subtitles = videoDetails.subtitles.map { sub ->
                SubtitleTrack(sub.languageTag ?: "und", sub.content, sub.isAutoGenerated)
            }
            PlaybackSource(
                videoDetails.name,
                kind,
                videoOnlyStreams,
                audioStreams,
                subtitles,
                videoDetails.duration,
                muxedStreams,
                hlsUrl = videoDetails.hlsUrl?.takeIf { it.isNotBlank() }
            )
        } else {
            PlaybackSource(
                videoDetails.name,
                kind,
                emptyList(),
                emptyList(),
                emptyList(),
                0L,
                dashUrl = videoDetails.dashMpdUrl?.takeIf { it.isNotBlank() },
                hlsUrl = videoDetails.hlsUrl?.takeIf { it.isNotBlank() }
            )
        }
    }

    val hlsUrl = remember(videoDetails) { videoDetails.hlsUrl }

    // Re-run whenever the controls are shown or hidden, playback starts or stops, or mini-player
    // mode flips; each change cancels the previous run.
    LaunchedEffect(showControls.value, isPlaying.value, false, isMiniPlayer) {
        autoHideControls(isMiniPlayer, showControls, isPlaying, isLocked)
    }

    // Restarted on each play or pause change, cancelling the previous position-tracking coroutine.
    LaunchedEffect(isPlaying.value) {
        trackPlaybackPosition(player, isPlaying, currentPosition, bufferedPosition)
    }

    // The listener gets the shared state holders so player events can update duration, tracks,
    // quality and play state that the UI reads.
    DisposableEffect(player) {
        val listener = PlayerEventListener(
            context,
            player,
            duration,
            isPlaying,
            videoTracks,
            playerView,
            autoPlayEnabled,
            isZoomed,
            selectedQuality,
            currentQuality,
            videoDetails,
            onExpand
        )
        player.addListener(listener)
        // Removing the listener on dispose keeps a released or replaced player from writing into
        // stale state.
        onDispose { player.removeListener(listener) }
    }

    // Video scaling crops inside the rendered surface while the PlayerView resize mode below zooms
    // the view, and both follow the same flag.
    LaunchedEffect(isZoomed.value) {
        player.videoScalingMode = if (isZoomed.value) {
            C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        } else {
            C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        }
    }

    LaunchedEffect(playbackSource) {
        // Any IllegalStateException from either builder stops here with a short toast, and the
        // player keeps whatever it was playing before.
        val mediaSource = try {
            if (playbackSource.type == StreamKind.LIVE || playbackSource.type == StreamKind.LIVE_AUDIO) {
                buildLiveMediaSource(httpFactory, playbackSource)
            } else {
                buildMediaSource(dataSourceFactory, httpFactory, playbackSource)
            }
        } catch (e: IllegalStateException) {
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            return@LaunchedEffect
        }
        // Setting a new source replaces the previous one, and prepare starts loading;
        // playWhenReady set at creation makes playback begin once ready.
        player.setMediaSource(mediaSource)
        player.prepare()
    }

    LaunchedEffect(playbackSpeed.floatValue) {
        player.setPlaybackSpeed(playbackSpeed.floatValue)
    }

    LaunchedEffect(isLooping.value) {
        // Looping repeats the current item only; turning it off returns to no repeat.
        player.repeatMode = if (isLooping.value) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    LaunchedEffect(isMuted.value) {
        // Muting sets player volume only, so the device volume is untouched.
        player.volume = if (isMuted.value) 0f else 1f
    }

    // Keyed on Unit, so the player is released exactly once, when this composable leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }

    // Back first closes an open sheet, then leaves fullscreen; with neither active the handler is
    // disabled and back reaches the rest of the app.
    BackHandler(enabled = activeSheet.value != PlayerMode.NONE || isFullscreen) {
        if (activeSheet.value != PlayerMode.NONE) {
            activeSheet.value = PlayerMode.NONE
        } else if (isFullscreen) {
            onFullscreenChange(false)
        }
    }

    LaunchedEffect(isFullscreen) {
        // Fullscreen locks to landscape but lets the sensor choose between the two landscape
        // sides; leaving fullscreen returns control to the system.
        activity?.requestedOrientation = if (isFullscreen) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    Box(
        modifier = modifier
            .background(Color.Black)
            .pointerInput(Unit) {
                // A tap anywhere in the player flips control visibility, including while locked,
                // so the unlock button can be brought back.
                detectTapGestures(onTap = { showControls.value = !showControls.value })
            }
    ) {
        // Mode audio: thumbnail buram sebagai latar
        if (isAudioOnly.value) {
            // In audio mode the blurred, slightly enlarged thumbnail is drawn first, so it sits
            // behind the video view.
            val thumbnailUrl = pickThumbnailUrl(videoDetails.thumbnails)
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .scale(1.2f, 1.2f)
                    .blur(24.dp)
                    .background(Color.Black.copy(alpha = 0.3f)),
                contentScale = ContentScale.Crop,
            )
        }

        // The factory runs once per view, publishing the PlayerView through its state so the event
        // listener can reach it.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    this.player = player
                    // The built-in controller is off because the overlays below draw the controls.
                    useController = false
                    playerView.value = this
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                view.resizeMode = if (isZoomed.value) {
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                } else {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            },
        )

        // Only one overlay is shown: the mini player gets just play/pause, a locked player gets
        // just the unlock button, and otherwise the full controls show.
        if (isMiniPlayer) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center,
            ) {
                // The icon and the action both follow the tracked isPlaying state.
                IconButton(onClick = { if (isPlaying.value) player.pause() else player.play() }) {
                    Icon(
                        if (isPlaying.value) Icons.Default.Pause else Icons.Default.PlayArrow,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
            }
        } else if (isLocked.value) {
            AnimatedVisibility(
                visible = showControls.value,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                UnlockButton(isLocked)
            }
        } else {
            AnimatedVisibility(
                visible = showControls.value,
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The full controls share the same state holders and player, so their changes flow
                // back into the effects above.
                PlayerControls(
                    onClose,
                    autoPlayEnabled,
                    isZoomed,
                    activeSheet,
                    player,
                    currentPosition,
                    isPlaying,
                    isFullscreen,
                    onFullscreenChange,
                    activity,
                    duration
                )
            }
        }
    }

    // The sheet exists only while some mode is active, and dismissing it resets the mode, which
    // also turns off the back handler.
    if (activeSheet.value != PlayerMode.NONE) {
        ModalBottomSheet(
            onDismissRequest = { activeSheet.value = PlayerMode.NONE },
            containerColor = Color(0xFF212121),
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            // The sheet edits shared state holders such as speed, looping and mute, and the
            // effects above push those changes into the player.
            PlayerSettingsSheet(
                activeSheet,
                currentQuality,
                playbackSpeed,
                isZoomed,
                isLocked,
                showControls,
                player,
                context,
                selectedQuality,
                isLooping,
                isAudioOnly,
                isMuted
            )
        }
    }
}
