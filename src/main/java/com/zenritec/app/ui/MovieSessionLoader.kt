package com.zenritec.app.ui

import com.zenritec.app.screens.activities.home.ui.movie.MovieDetail
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SelectedMovieSession

suspend fun loadMovieSession(
    detail: MovieDetail,
    subject: MovieSubject,
    session: SelectedMovieSession,
    allViews: ArrayList<Any?>,
    containerViews: ArrayList<Any?>,
    items: List<Any?>,
) {
    val context = detail.requireContext()
    // The same allViews and containerViews lists go to both ListAction callbacks and to
    // MovieLinksCallback, so all of them act on shared lists.
    val onStart = ListAction(2, allViews)
    val onResult = ListAction(3, containerViews)
    val onAllMovies = MovieLinksCallback(detail, containerViews, allViews, subject, session, items, 4)
    AppUtils.loadMovieLinks(
        context,
        subject,
        session,
        onStart,
        onResult,
        onAllMovies,
    )
}
