/*
 * Fetches one movie's detail from the active source plugin and publishes it, plus season data for
 * non-movie types, into Compose state holders that the screen observes. load must run in a
 * coroutine. It sets the loading flag and clears any old error first. It returns early with an
 * error message when no source is active, and shows a toast and closes the screen when the detail
 * is missing.
 */
package com.zenritec.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import android.widget.Toast
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSessionData
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSubject
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.MovieType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads movie detail and season info in a coroutine
 */
class MovieDetailLoader(
    private val movieId: String,
    private val navigator: ScreenNavigator,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val context: Context,
    private val subjectState: MutableState<MovieSubject?>,
    private val seasonsState: MutableState<List<MovieSessionData>>,
    private val seasonLoadingState: MutableState<Boolean>
) {
    suspend fun load() {
        loadingState.value = true
        errorState.value = null
        try {
            val provider = PluginManager.getActiveSource() ?: run {
                errorState.value = "No movie source plugin loaded"
                loadingState.value = false
                return
            }
            val detail = provider.getMovieDetail(movieId)
            if (detail == null) {
                // Runs on the main thread, then leaves the screen; the loading flag stays as it is
                withContext(Dispatchers.Main) { Toast.makeText(context, "Film tidak ditemukan", Toast.LENGTH_SHORT).show() }
                navigator.close()
                return
            }
            subjectState.value = detail.toMovieSubject()
            // Anything other than a movie also loads its seasons
            if (detail.type.value != MovieType.MOVIE.value) {
                seasonLoadingState.value = true
                val seasons = provider.getSeasonInfo(movieId)
                // A null season list becomes an empty list, so the state always holds a list.
                seasonsState.value = seasons.orEmpty().map { it.toMovieSessionData() }
                seasonLoadingState.value = false
            }
        } catch (e: Throwable) {
            // The season flag is cleared first so that a failure while seasons load doesn't leave
            // it set. Cancellation is then rethrown so the coroutine stops, and that also skips
            // resetting the loading flag.
            seasonLoadingState.value = false
            if (e is CancellationException) throw e
            // A null exception message falls back to a fixed generic text.
            errorState.value = e.message ?: "Terjadi kesalahan"
        }
        loadingState.value = false
    }
}
