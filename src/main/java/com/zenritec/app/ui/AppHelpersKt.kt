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
    // Called with false before the fetch. The call below the try/catch makes sure true is always
    // reported on the way out, even after a caught exception.
    setLoading(false)
    try {
        val decodedUrl = URLDecoder.decode(url, "UTF-8")
        val r = viewModel.fetchInfo(decodedUrl)
        if (r != null) {
            viewModel.enqueueInfo(r)
            // Kind indices 1, 2 and 3 map to LIVE, LIVE_AUDIO and VOD. Zero, negative and any
            // index above 3 become UNKNOWN.
            val kType = HashUtils.toKindIndex(r.kind).let {
                if (it <= 0) VideoKind.UNKNOWN else
                    when (it) { 1 -> VideoKind.LIVE; 2 -> VideoKind.LIVE_AUDIO;
                        3 -> VideoKind.VOD; else -> VideoKind.UNKNOWN }
            }
            // Live results carry only manifest URLs. The stream lists stay empty and the duration
            // is 0, and a blank URL is passed as null.
            if (kType == VideoKind.LIVE || kType == VideoKind.LIVE_AUDIO) {
                val dashUrl = r.dashMpdUrl?.takeIf { it.isNotBlank() }
                val hlsUrl = r.hlsUrl?.takeIf { it.isNotBlank() }
                onStreamInfo(PlaybackState2(r.name, kType, emptyList(), emptyList(),
                    emptyList(), 0L, dashUrl = dashUrl, hlsUrl = hlsUrl))
            } else {
                // Streams with a non-positive width are dropped. The resolution key reads like
                // "1920x1080", so streams of the same size share a group.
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

                // MP4 audio is preferred. If there is none, every audio stream is kept, so the
                // list is empty only when the source has no audio.
                val mp4Audio = r.audioStreams.filter { it.format?.mimeType?.contains("mp4") == true }
                val filteredAudio = (if (mp4Audio.isEmpty()) r.audioStreams else mp4Audio)
                    .map { a ->
                        AudioStream(a.trackIndex, a.id, a.content,
                            a.format?.mimeType ?: "audio/mp4",
                            a.language ?: "", a.bitrate, a.sampleRate, a.channels, a.bitDepth)
                    }.let { au -> au.sortedWith(ItemComparator(4)) }

                val subs = r.subtitles.map {
                    // A missing language becomes "und".
                    Subtitle(it.language ?: "und", it.content, it.isDefault) }

                onStreamInfo(PlaybackState2(r.name, kType, bestVideoOnlyPerRes, filteredAudio,
                    subs, r.duration, videoStreams,
                    hlsUrl = r.hlsUrl?.takeIf { it.isNotBlank() }))
            }
        } else {
            withContext(Dispatchers.Main) {
                sendPlaybackFeedback(context)
            }
        }
        setLoading(true)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            reportError(context, e)
        }
    }
    setLoading(true)
}

fun formatJakartaTime(time: String): String =
    ZonedDateTime.parse(time).withZoneSameInstant(ZoneId.of("Asia/Jakarta"))
        .format(DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm", Locale("id", "ID")))

fun getNextEpisode(currentMovieSession: SelectedMovieSession, movieSessionData: List<MovieSessionData>): SelectedMovieSession? {
    val session = movieSessionData.find { it.session == currentMovieSession.session } ?: return null
    val eps = session.episodes
    if (!eps.isNullOrEmpty()) {
        val i = eps.indexOf(currentMovieSession.episodes)
        // The next episode in the same session comes first. If the episode is last or not found,
        // this moves to the first episode of the following session in list order.
        if (i != -1 && i < eps.size - 1) return SelectedMovieSession(currentMovieSession.session, eps[i + 1])
        val si = movieSessionData.indexOfFirst { it.session == currentMovieSession.session }
        if (si != -1 && si < movieSessionData.size - 1) {
            val ns = movieSessionData[si + 1]
            val ne = ns.episodes?.firstOrNull()
            if (ns.session != null && ne != null) return SelectedMovieSession(ns.session!!, ne)
        }
    }
    // Returns null when the session is absent, has no episodes, or is the final one.
    return null
}

fun getPreviousEpisode(currentMovieSession: SelectedMovieSession, movieSessionData: List<MovieSessionData>): SelectedMovieSession? {
    val s = movieSessionData.find { it.session == currentMovieSession.session } ?: return null
    val e = s.episodes
    if (e.isNullOrEmpty()) return null
    val idx = e.indexOf(currentMovieSession.episodes)
    // An index of 0 or -1 (not found) moves back to the previous session.
    if (idx > 0) return SelectedMovieSession(currentMovieSession.session, e[idx - 1])
    val si = movieSessionData.indexOfFirst { it.session == currentMovieSession.session }
    if (si > 0) {
        val p = movieSessionData[si - 1]
        // This takes the highest episode value of the previous session, not its last list entry,
        // while the next-episode search takes firstOrNull.
        val l = p.episodes?.maxOrNull()
        if (p.session != null && l != null) return SelectedMovieSession(p.session!!, l)
    }
    return null
}

fun removeMoviePosition(context: Context, subjectId: String?) {
    if (subjectId.isNullOrEmpty()) return
    try {
        val fss = FlutterSecureStorage(context, emptyMap())
        fss.read("moviePosState")?.takeIf { it.isNotBlank() }?.let { json ->
            val mediaStateType = object : TypeToken<List<MediaState>>() {}.type
            val states = Gson().fromJson<List<MediaState>>(json, mediaStateType).toMutableList()
            // The store is rewritten only when something was removed. Any read or parse error
            // leaves it untouched.
            if (states.removeAll { it.subjectId == subjectId })
                fss.write("moviePosState", Gson().toJson(states))
        }
    } catch (e: Exception) { }
}

fun clearMoviePositions(context: Context, subjectId: String?) {
    try {
        val fss = FlutterSecureStorage(context, emptyMap())
        if (subjectId == null) {
            // A null subjectId resets the stored list to an empty JSON array.
            fss.write("moviePosState", "[]")
        } else {
            fss.read("moviePosState")?.takeIf { it.isNotBlank() }?.let { json ->
                val mediaStateType = object : TypeToken<List<MediaState>>() {}.type
                val states = Gson().fromJson<List<MediaState>>(json, mediaStateType).toMutableList()
                if (states.removeAll { it.subjectId == subjectId })
                    fss.write("moviePosState", Gson().toJson(states))
            }
        }
    } catch (e: Exception) { }
}

fun getRecentSubjects(context: Context, sourceId: String?): List<MovieSubject> {
    val fss = FlutterSecureStorage(context, emptyMap())
    val savedData = fss.read("moviePosState")
    if (savedData.isNullOrBlank()) return emptyList()
    val mediaStates: List<MediaState> = try {
        val type = object : TypeToken<List<MediaState>>() {}.type
        Gson().fromJson<List<MediaState>>(savedData, type)
    } catch (e: Exception) { emptyList() }
    // Entries with a null sourceId match every source.
    return mediaStates
        .filter { !it.title.isNullOrBlank() && !it.coverUrl.isNullOrBlank() }
        .filter { sourceId == null || it.sourceId == sourceId || it.sourceId == null }
        .sortedWith(ItemComparator(5))
        .distinctBy { it.subjectId }
        .take(10)
        .map { MovieSubject(
            "recent_${it.subjectId}",
            it.subjectId, it.subjectType,
            it.title ?: "Unknown", null, null, null,
            it.coverUrl?.takeIf { it.isNotEmpty() }?.let { url -> ImageInfo(url) },
            null, null, null, null, null, null, null,
            emptyList<MovieDub>()
        ) }
}

fun getSavedPosition(context: Context, movieSubject: MovieSubject, selectedSession: SelectedMovieSession?): Long {
    val fss = FlutterSecureStorage(context, emptyMap())
    val savedData = fss.read("moviePosState")
    val mediaStates = if (savedData.isNullOrBlank()) mutableListOf() else try {
        val type = object : TypeToken<List<MediaState>>() {}.type
        Gson().fromJson<List<MediaState>>(savedData, type).toMutableList()
    } catch (e: Exception) { return 0L }
    // Subject type 1 matches by subject alone. Other types also match session and episode, and for
    // those selectedSession must be non-null.
    val currentState = if (movieSubject.subjectType == 1) mediaStates.find { it.subjectId == movieSubject.subjectId }
    else mediaStates.find { it.subjectId == movieSubject.subjectId &&
            it.session == selectedSession!!.session && it.episodes == selectedSession.episodes }
    return currentState?.currentPosition ?: 0L
}

suspend fun resolveStreamUrl(url: String?, viewModel: HomeViewModel2): String? {
    url ?: return null
    // A value that cannot be decrypted resolves to null.
    val decrypted = ChannelCipher.decrypt(url) ?: return null
    return when {
        // YouTube links are resolved to a direct HLS or DASH manifest when available
        decrypted.contains("youtube.com") || decrypted.contains("youtu.be") -> {
            // HLS is tried before DASH. If fetchInfo returns null or both URLs are empty, the
            // decrypted link is returned.
            viewModel.fetchInfo(decrypted)?.let { it.hlsUrl.takeIf { u -> u.isNotEmpty() }
                ?: it.dashMpdUrl.takeIf { u -> u.isNotEmpty() } } ?: decrypted
        }
        else -> decrypted
    }
}
