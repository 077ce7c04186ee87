/*
 * Handles clicks on the movie detail screen, choosing an action by mode. The action is one of:
 * navigate up, show the trailer player, open the session picker, or open a session for the current
 * movie.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.zenritec.app.screens.activities.home.ui.movie.MovieDetail
import com.zenritec.app.screens.activities.home.ui.movie.MovieSessionSelectionDialog
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.plugin.api.MovieType
import com.zenritec.plugin.api.SelectedMovieSession

class MovieDetailClickListener(
    val detail: MovieDetail,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 pops the navigation stack.
            0 -> detail.findNavController().navigateUp()

            1 -> {
                val url = detail.movieDetail.trailer?.videoAddress?.url

                // The trailer dialog opens only when a trailer url is present; a null or empty url
                // shows a short toast instead.
                if (!url.isNullOrEmpty()) {
                    val fragment = TrailerFragment.newInstance(detail.movieDetail)
                    val fragmentManager = detail.requireActivity().supportFragmentManager
                    // The tag check stops a second click from stacking another player dialog.
                    if (fragmentManager.findFragmentByTag("VideoPlayerFragment") == null) {
                        fragment.show(fragmentManager, "VideoPlayerFragment")
                    }
                } else {
                    Toast.makeText(
                        detail.requireContext(),
                        "Trailer belum tersedia",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                // An empty session list leaves mode 2 without any effect.
                if (detail.movieSessionData.isNotEmpty()) {
                    MovieSessionSelectionDialog.newInstance(
                        null,
                        detail.movieSessionData as List<MovieSessionData>
                    ).show(
                        detail.childFragmentManager,
                        "MovieSessionSelectionDialog"
                    )
                }
            }

            else -> {
               // Any mode other than 0, 1 and 2 opens a session. Series start at the last
               // session's last episode, hot shorts at the first session's first episode, and
               // other types pass null. The !! and first() or last() calls throw if a chosen
               // session has a null session, null episodes or an empty episode list.
               detail.openSession(
                   detail.movieDetail,
                   if (detail.movieDetail.subjectType == MovieType.SERIES.value && detail.movieSessionData.isNotEmpty()) {
                       SelectedMovieSession(
                           (detail.movieSessionData.last() as MovieSessionData).session!!,
                           (detail.movieSessionData.last() as MovieSessionData).episodes!!.last()
                       )
                   } else if (detail.movieDetail.subjectType == MovieType.HOTSHORT.value && detail.movieSessionData.isNotEmpty()) {
                       SelectedMovieSession(
                           (detail.movieSessionData.first() as MovieSessionData).session!!,
                           (detail.movieSessionData.first() as MovieSessionData).episodes!!.first()
                       )
                   } else {
                       null
                   },
                   detail.movieSessionData
               )
            }
        }
    }
}
