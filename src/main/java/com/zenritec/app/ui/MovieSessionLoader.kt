/*
 * Loads the links for a movie subject and then opens the player with what was collected. Subtitle
 * and movie file results come in through separate callbacks and are appended to the two lists
 * passed in. The completion callback posts the player opening to the fragment's view, so it runs
 * on the main thread. openMoviePlayer then reads those same lists, so they must hold only subtitle
 * and movie file objects.
 */
package com.zenritec.app.ui

import com.zenritec.app.screens.activities.home.ui.movie.MovieDetail
import com.zenritec.app.plugins.PluginModelAdapter.toSubtitleFile
import android.widget.Toast
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.plugin.api.MovieFiles
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.plugin.api.SubtitleFile
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SourceSubtitle
import com.zenritec.plugin.api.SelectedMovieSession

/**
 * allViews receives subtitle files and containerViews receives movie files; items goes to the
 * player unchanged as its episode list.
 */
suspend fun loadMovieSession(
    detail: MovieDetail,
    subject: MovieSubject,
    session: SelectedMovieSession?,
    allViews: ArrayList<Any?>,
    containerViews: ArrayList<Any?>,
    items: List<Any?>,
) {
    // The context is taken now, while the fragment must be attached, because requireContext throws
    // otherwise.
    val context = detail.requireContext()
    val onStart: (SourceSubtitle) -> Unit = { allViews.add(it.toSubtitleFile()) }
    val onResult: (MovieFiles) -> Unit = { containerViews.add(it) }
    // If the fragment has no view when completion is reported, post is skipped and the player
    // never opens.
    val onAllMovies: (Boolean) -> Unit = { shouldAutoPlay ->
        // The links are in: the player opens on the main thread (ScreenContentLambda kind 4).
        detail.view?.post { openMoviePlayer(detail, items, containerViews, allViews, subject, session, shouldAutoPlay) }
    }
    loadMovieLinks(
        context,
        subject,
        session,
        onStart,
        onResult,
        onAllMovies,
    )
}

/** The links are loaded: the player opens with them (the body of ScreenContentLambda kind 4). */
@Suppress("UNCHECKED_CAST")
private fun openMoviePlayer(
    detail: MovieDetail,
    episodes: List<Any?>,
    movieFiles: ArrayList<Any?>,
    subtitleFiles: ArrayList<Any?>,
    subject: MovieSubject,
    session: SelectedMovieSession?,
    shouldAutoPlay: Boolean,
) {
                // The posted task may run after the fragment was removed, and requireActivity or
                // requireContext would then throw, so it stops here.
                if (!detail.isAdded) {
                    return
                }
                // When shouldAutoPlay is false nothing happens: no player, no toast, no dismissal.
                if (shouldAutoPlay) {
                    if (movieFiles.isNotEmpty()) {
                        // The unchecked casts hold only if the callbacks above put nothing else
                        // into these lists and items contains only MovieSessionData.
                        val moviePlayerFragment = MoviePlayerFragment.newInstance(
                            movieFiles as ArrayList<MovieFiles>,
                            subtitleFiles as ArrayList<SubtitleFile>,
                            subject,
                            session,
                            episodes as List<MovieSessionData>,
                        )
                        val supportFragmentManager = detail.requireActivity().supportFragmentManager
                        moviePlayerFragment.show(supportFragmentManager, "MoviePlayerFragment")
                    } else {
                        Toast.makeText(detail.requireContext(), "Video tidak ditemukan", Toast.LENGTH_SHORT).show()
                    }
                    // The session is dismissed whether the player opened or the toast showed, but
                    // only when the host is a HomeActivity.
                    val act = detail.requireActivity()
                    if (act is HomeActivity) {
                        act.getSession().dismiss()
                    }
                }
}
