/*
 * Turns a YouTube video id into a Media3 MediaSource and hands it to the player of a
 * TrailerFragment. load runs fetchMediaSource on the IO dispatcher. If the player exists and the
 * fragment is still added, it then sets, prepares and starts that player. Any exception instead
 * hides the progress bar and shows a toast. fetchMediaSource tries, in order: direct HLS for
 * stream types with ordinal 4 or 5, a generated DASH manifest, any HLS URL, and finally the best
 * muxed progressive stream.
 */
package com.zenritec.app.ui

import android.net.Uri
import android.os.Build
import android.widget.ProgressBar
import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource.Factory as DataSourceFactory
import androidx.media3.datasource.okhttp.OkHttpDataSource.Factory as UserAgentHttpRequest
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.source.MediaSource as MediaSource2
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy as StructureBuilder
import androidx.media3.extractor.DefaultExtractorsFactory as ExtractorRegistry
import androidx.media3.exoplayer.hls.HlsMediaSource
import com.zenritec.plugin.api.network.SecureOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class YoutubeTrailerLoader(
    private val fragment: TrailerFragment,
    private val videoId: String
) {
    suspend fun load() {
        try {
            val mediaSource = withContext(Dispatchers.IO) { fetchMediaSource() }
            // The fetch can outlive the fragment, so the player is used only while the fragment is
            // still attached.
            if (fragment.player != null && fragment.isAdded) {
                fragment.player?.setMediaSource(mediaSource)
                fragment.player?.prepare()
                fragment.player?.setPlayWhenReady(true)
            }
            return
        } catch (error: Exception) {
            // Failures from every step end here and are never rethrown, including a missing stream
            // or a stream info lookup that returns null.
            if (fragment.isAdded) {
                fragment.binding?.let { trailerBinding ->
                    (trailerBinding.progressBar as ProgressBar).setVisibility(8)
                }
                val ctx = fragment.context
                val msg = "Gagal memutar trailer: ${error.message ?: "YouTube error"}"
                android.widget.Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
            }
            return
        }
    }

    private suspend fun fetchMediaSource(): MediaSource2 {
        // A null stream info aborts with IllegalStateException, which load turns into a toast.
        val data = withContext(Dispatchers.IO) {
            YoutubeExtractor.fetchStreamInfo(videoId)
        } ?: throw IllegalStateException("Detail video YouTube tidak ditemukan")
        // These options feed the DASH chunk source and the progressive source. The factory chosen
        // below is used only for HLS.
        val options = HttpSourceFactory().apply {
            useCache = true
            followRedirects = true
            connectTimeoutMs = 30000
            readTimeoutMs = 30000
        }
        // Below API 24, HTTP goes through a SecureOkHttpClient. From API 24 on,
        // PlatformHttpSourceFactory is used. Both have 30-second connect and read timeouts.
        val factory: DataSourceFactory = if (Build.VERSION.SDK_INT < 24) {
            val client = SecureOkHttpClient.Builder(fragment.requireContext())
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build()
            UserAgentHttpRequest(client)
        } else {
            PlatformHttpSourceFactory().apply {
                connectTimeoutMs = 30000
                readTimeoutMs = 30000
                followRedirects = true
            }
        }
        val hlsManifest = data.hlsUrl
        // For these two stream types, a non-blank HLS URL wins at once and the DASH path is
        // skipped.
        if (hlsManifest != null && hlsManifest.isNotBlank() && (data.streamType.ordinal == 4 || data.streamType.ordinal == 5)) {
            return HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(Uri.parse(data.hlsUrl)))
        }
        // Only video-only streams with a positive width and index range are kept. Each resolution
        // keeps its highest-bitrate entry: two 1280x720 streams at 1.5 and 2.5 Mbit/s leave only
        // the 2.5 one. Every group is non-empty, so maxByOrNull always finds one before
        // StreamComparator(6) orders the list.
        val dashVideoCandidates = data.videoOnlyStreams
            .filter { it.width > 0 && it.indexEnd > 0 }
            .map { format ->
                VideoStream(
                    resolutionName = format.quality,
                    resolution = "${format.width}x${format.height}",
                    bitrate = format.bitrate,
                    itag = format.id,
                    url = format.content,
                    mimeType = format.format?.mimeType ?: "video/mp4",
                    codec = format.codec.orEmpty(),
                    fps = format.fps,
                    initStart = format.initStart,
                    initEnd = format.initEnd,
                    indexStart = format.indexStart,
                    indexEnd = format.indexEnd,
                    isVideoOnly = true
                )
            }
            .groupBy { it.resolution }
            .map { it.value.maxByOrNull { s -> s.bitrate }!! }
            .sortedWith(StreamComparator(6))
        // Audio needs a positive indexEnd, and MP4 streams are preferred whenever any exist. One
        // highest-bitrate stream is picked, so the earlier sort only settles ties, because
        // maxByOrNull keeps the first maximum.
        val dashAudioCandidates = data.audioStreams
            .filter { it.indexEnd > 0 }
            .let { candidates ->
                val mp4Candidates = candidates.filter { it.format?.mimeType?.contains("mp4") == true }
                if (mp4Candidates.isNotEmpty()) mp4Candidates else candidates
            }
            .map { format ->
                AudioStream(
                    bitrate = format.bitrate,
                    itag = format.id,
                    url = format.content,
                    mimeType = format.format?.mimeType ?: "audio/mp4",
                    codec = format.codec.orEmpty(),
                    initStart = format.initStart,
                    initEnd = format.initEnd,
                    indexStart = format.indexStart,
                    indexEnd = format.indexEnd
                )
            }
            .sortedWith(StreamComparator(7))
            .maxByOrNull { it.bitrate }
        // Errors while building the manifest or source are swallowed, so playback falls through to
        // HLS or progressive.
        if (dashVideoCandidates.isNotEmpty() && dashAudioCandidates != null) {
            try {
                val manifest = FlowUtils.buildDashManifest(dashVideoCandidates, dashAudioCandidates, data.duration)
                return DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(options),
                    ByteManifestParser(manifest.toByteArray(Charsets.UTF_8))
                ).createMediaSource(MediaItem.fromUri(Uri.parse("yt://manifest")))
            } catch (ignored: Exception) {
            }
        }
        // This is reached when the early HLS branch did not apply and DASH was unavailable or
        // failed.
        val hlsUrl = data.hlsUrl
        if (hlsUrl != null && hlsUrl.isNotBlank()) {
            return HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(Uri.parse(data.hlsUrl)))
        }
        // As the last resort, the highest-bitrate muxed stream with non-blank content is chosen.
        // If none exists, an IllegalStateException follows.
        val muxedProgressive = data.videoStreams
            .filter { it.content.isNotBlank() }
            .maxByOrNull { it.bitrate }
        val prio3 = muxedProgressive
            ?: throw IllegalStateException("Tidak ada stream video YouTube yang dapat diputar")
        val extractor = ExtractorRegistry()
        val extractorSource = IoInitTask(extractor, 7)
        val policy = StructureBuilder(15)
        // DRM_UNSUPPORTED gives this progressive source no DRM sessions. The load error policy is
        // built with 15.
        return ProgressiveSource(
            MediaItem.fromUri(Uri.parse(prio3.content)),
            options,
            extractorSource,
            androidx.media3.exoplayer.drm.DrmSessionManager.DRM_UNSUPPORTED,
            policy,
            1048576,
            null
        )
    }
}
