/*
 * Turns a media URL into a playback description for the caller and formats timestamps for display.
 * loadStreamInfo decodes the URL, asks the view model to fetch info, queues the result, sorts it
 * into live or other kinds, and passes a PlaybackState2 to onStreamInfo. A missing result is sent
 * to the feedback handler and a thrown error to the error handler, both on the main dispatcher.
 * setLoading receives false before the work and true after it. formatJakartaTime does not depend
 * on the rest.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zenritec.app.models.ApiErrorResponse
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.plugin.api.ImageInfo
import com.zenritec.plugin.api.MediaState
import com.zenritec.plugin.api.MovieDub
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SelectedMovieSession
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLDecoder
import java.text.NumberFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadStreamInfo(
    context: Context,
    viewModel: HomeViewModel2,
    url: String,
    onStreamInfo: StateSetter,
    setLoading: (Boolean) -> Unit
) {
    // Every path below ends with at least one setLoading(true) call, so the flag is reset even
    // when decoding, fetching or building the state throws.
    setLoading(false)
    try {
        val decodedUrl = URLDecoder.decode(url, "UTF-8")
        val r = viewModel.fetchInfo(decodedUrl)
        if (r != null) {
            viewModel.enqueueInfo(r)
            // An index of 0 or less, or above 3, gives UNKNOWN, and 1, 2 and 3 give LIVE,
            // LIVE_AUDIO and VOD. Only the two live kinds take the manifest-only branch, so
            // UNKNOWN is built like on-demand media.
            val kType = HashUtils.toKindIndex(r.kind).let {
                if (it <= 0) VideoKind.UNKNOWN else
                    when (it) { 1 -> VideoKind.LIVE; 2 -> VideoKind.LIVE_AUDIO;
                        3 -> VideoKind.VOD; else -> VideoKind.UNKNOWN }
            }
            if (kType == VideoKind.LIVE || kType == VideoKind.LIVE_AUDIO) {
                // Blank manifest URLs become null, so PlaybackState2 gets either a usable URL or
                // none. The stream lists stay empty and the duration is 0.
                val dashUrl = r.dashMpdUrl?.takeIf { it.isNotBlank() }
                val hlsUrl = r.hlsUrl?.takeIf { it.isNotBlank() }
                onStreamInfo(PlaybackState2(r.name, kType, emptyList(), emptyList(),
                    emptyList(), 0L, dashUrl = dashUrl, hlsUrl = hlsUrl))
            } else {
                // Streams with width 0 or less are dropped, so each kept entry has a real WxH
                // string to group on. groupBy never yields an empty list, so the !! below always
                // has an element. For example, two 1920x1080 streams at 4000 and 2500 leave only
                // the 4000 one.
                val allVideoOnly = r.videoOnlyStreams
                    .filter { it.width > 0 }
                    .map {
                        VideoStream(it.quality, "${it.width}x${it.height}", it.bitrate,
                            it.id, it.content, it.format?.mimeType ?: "video/mp4",
                            it.codec ?: "", it.fps, it.priority, it.rank, it.score, it.weight,
                            isVideoOnly = true)
                    }
                // Keep only the highest-bitrate stream for each resolution
                val bestVideoOnlyPerRes = allVideoOnly
                    .groupBy { it.resolution }
                    .mapValues { (_, list) -> list.maxByOrNull { it.bitrate }!! }
                    .values.toList()
                    .sortedWith(ItemComparator(2))

                val videoStreams = r.videoStreams
                    .filter { it.width > 0 }
                    .map {
                        VideoStream(it.quality, "${it.width}x${it.height}", it.bitrate,
                            it.id, it.content, it.format?.mimeType ?: "video/mp4",
                            isVideoOnly = false)
                    }.let { vs -> vs.sortedWith(ItemComparator(3)) }

                // Audio whose MIME type contains mp4 is preferred, and all audio is kept only if
                // none matches. For example, a result with only webm tracks passes every track
                // through.
                val mp4Audio = r.audioStreams.filter { it.format?.mimeType?.contains("mp4") == true }
                val filteredAudio = (if (mp4Audio.isEmpty()) r.audioStreams else mp4Audio)
                    .map { a ->
                        AudioStream(a.trackIndex, a.id, a.content,
                            a.format?.mimeType ?: "audio/mp4",
                            a.language ?: "", a.bitrate, a.sampleRate, a.channels, a.bitDepth)
                    }.let { au -> au.sortedWith(ItemComparator(4)) }

                // A subtitle with a null language is labelled und.
                val subs = r.subtitles.map {
                    Subtitle(it.language ?: "und", it.content, it.isDefault) }

                onStreamInfo(PlaybackState2(r.name, kType, bestVideoOnlyPerRes, filteredAudio,
                    subs, r.duration, videoStreams,
                    hlsUrl = r.hlsUrl?.takeIf { it.isNotBlank() }))
            }
        } else {
            // A null result means no info was fetched, and the feedback call is switched to the
            // main dispatcher.
            withContext(Dispatchers.Main) {
                sendPlaybackFeedback(context)
            }
        }
        setLoading(true)
    } catch (e: Exception) {
        // Any exception, including an IllegalArgumentException from decoding a malformed URL, is
        // reported here instead of propagating to the caller.
        withContext(Dispatchers.Main) {
            reportError(context, e)
        }
    }
    setLoading(true)
}

/**
 * Parses an ISO-8601 zoned timestamp and moves the same instant to Jakarta time (UTC+7, so 10:00Z
 * becomes 17:00). It then formats the result with Indonesian month names. Input that cannot be
 * parsed throws DateTimeParseException.
 */
fun formatJakartaTime(time: String): String =
    ZonedDateTime.parse(time).withZoneSameInstant(ZoneId.of("Asia/Jakarta"))
        .format(DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm", Locale("id", "ID")))
