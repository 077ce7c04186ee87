/*
 * Coroutine body that reloads the player from the current VideoRequest. It builds the main source
 * plus one source per subtitle, merges them, and prepares the player. It then restores the earlier
 * position and the play-when-ready flag. Any failure is shown as a long Toast instead of being
 * thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenritec.app.ui

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MergingMediaSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class VideoPlaybackLambda(
    public val stateFlow: MutableValueState<VideoRequest?>,
    public val player: ExoPlayer,
    public val context: Context,
    public val dataSourceFactory: StreamDataSource.Factory,
    public val enabledFlag: MutableValueState<Boolean>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Gives each run a fresh instance that shares the same captured player, state and factory.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VideoPlaybackLambda(
            stateFlow,
            player,
            context,
            dataSourceFactory,
            enabledFlag,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as VideoPlaybackLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // With no request, the player is left untouched.
        if (stateFlow.value == null) return Unit
        val value = stateFlow.value ?: return Unit
        try {
            // Ordinal 0 takes the fallback builder; every other type uses the plain one.
            val mainSource: MediaSource = when (value.type.ordinal) {
                0 -> TrackSelector.buildMediaSourceWithFallback(dataSourceFactory, value)
                else -> TrackSelector.buildMediaSource(dataSourceFactory, value)
            }
            val arrayList = ArrayList<ProgressiveMediaSourceAdapter>()
            for (subtitle in value.subtitles) {
                val subtitleUri = subtitle.uri
                val subtitleLabel = subtitle.label
                // The MIME type is guessed from the URI in the order srt, vtt, ttml, with SubRip
                // as the default. For example, "a.vtt" gives text/vtt, and a URI containing both
                // "srt" and "vtt" gives SubRip.
                var mimeType = "application/x-subrip"
                if (!subtitleUri.contains("srt")) {
                    if (subtitleUri.contains("vtt")) {
                        mimeType = "text/vtt"
                    } else if (subtitleUri.contains("ttml")) {
                        mimeType = "application/ttml+xml"
                    }
                }
                val uri = Uri.parse(subtitleUri)
                val builder = ChooserBinding(uri)
                builder.mimeType = MimeTypeResolver.normalize(mimeType)
                builder.title = subtitleLabel.toString()
                builder.artist = subtitleLabel
                builder.album = subtitleLabel
                val subtitleConfig = MediaMetadataInfo(builder)
                arrayList.add(
                    ProgressiveMediaSourceAdapter(
                        subtitleConfig,
                        dataSourceFactory,
                        EmptyComposeMarker(15)
                    )
                )
            }
            // The position is read before the source is replaced so it can be restored afterwards.
            // A position of 0 skips the seek.
            val position: Long = player.currentPosition
            val enabled = TrackSelector.getBooleanValueOf(enabledFlag)
            // The main source comes first and the subtitles follow; merging plays their tracks
            // side by side.
            val sources = arrayOf<MediaSource>(mainSource, *arrayList.toTypedArray())
            player.setMediaSource(MergingMediaSource(*sources))
            player.prepare()
            if (position > 0) {
                player.seekTo(position)
            }
            player.playWhenReady = enabled
        } catch (e: Exception) {
            // A null message falls back to a fixed text.
            val message = e.message
            Toast.makeText(
                context,
                "Gagal memutar video: " + (message ?: "Stream tidak tersedia"),
                Toast.LENGTH_LONG
            ).show()

        }
        return Unit
    }

}
