package com.zenritec.app.ui

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.plugin.api.ImageInfo
import com.zenritec.plugin.api.MediaState
import com.zenritec.plugin.api.MovieDub
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SelectedMovieSession

// The movie helpers of AppHelpersKt.kt (next/previous episode, the saved positions and the recent-history
// row), standing here so that they build while the rest of that file (the mini YouTube stream helpers) is
// left out.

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
        .sortedWith(compareByDescending<MediaState> { it.updatedAt })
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
