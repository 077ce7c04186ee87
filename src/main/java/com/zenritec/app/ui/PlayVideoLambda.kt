/*
 * Builds one merged media source from a video request and its subtitle tracks, then hands it to
 * the player and starts playback. Position and duration controllers are reset to 0. Any exception
 * during this is shown to the user as a long toast.
 */
package com.zenritec.app.ui

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MergingMediaSource

fun playVideo(
    videoRequest: VideoRequest?,
    viewModel: ExoPlayer,
    context: Context,
    factory: DefaultHttpDataSource.Factory,
    trackSelector: DefaultTrackSelector,
    positionState: PositionController,
    durationState: PositionController
) {
    // A null request does nothing, so the player and controllers keep their current state.
    if (videoRequest == null) return
    try {
        // Ordinal 0 uses the builder that also takes the track selector. Every other type goes to
        // the live builder.
        val videoSource = if (videoRequest.type.ordinal == 0) {
            buildMediaSource(trackSelector, factory, videoRequest)
        } else {
            buildLiveMediaSource(factory, videoRequest)
        }

        val subtitleSources = videoRequest.subtitles.map { sub ->
            // Subtitle MIME type is picked from the URL
            val mimeType = when {
                // The first match wins, so a URL containing both "srt" and "vtt" is treated as
                // SubRip. Unmatched URLs also fall back to SubRip.
                sub.url.contains("srt") -> "application/x-subrip"
                sub.url.contains("vtt") -> "text/vtt"
                sub.url.contains("ttml") -> "application/ttml+xml"
                else -> "application/x-subrip"
            }
            val subtitleFormat = SubtitleConfigBuilder(Uri.parse(sub.url)).apply {
                this.mimeType = MimeTypeResolver.normalize(mimeType)
                // The label serves as id, display label and language at once.
                id = sub.label.toString()
                label = sub.label
                language = sub.label
            }.build()
            ProgressiveMediaSourceAdapter(subtitleFormat, factory, EmptyComposeMarker(15))
        }

        // The video source is merged with the subtitles, kept in their original order.
        val finalSource = MergingMediaSource(*(listOf(videoSource) + subtitleSources).toTypedArray())
        
        // The player calls run in this order on the merged source, with 0L and true as arguments.
        viewModel.j(finalSource)
        viewModel.b()
        viewModel.J(0L)
        viewModel.p(true)

        positionState.update(0L)
        durationState.update(0L)

    } catch (e: Exception) {
        // If the exception has no message, a fixed fallback text is shown instead.
        Toast.makeText(context, "Gagal memutar video: ${e.message ?: "Stream tidak tersedia"}", Toast.LENGTH_LONG).show()
    }
}
