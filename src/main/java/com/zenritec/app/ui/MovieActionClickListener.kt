/*
 * Dispatches clicks on the movie player's controls by an integer action code fixed at
 * construction, reading and driving the state of a MoviePlayerFragment. Each code maps to one
 * fragment call: stepping episodes, opening session dialogs, closing, showing popups or toggling
 * playback, and any code other than 0 to 7 plays the next episode.
 */
package com.zenritec.app.ui

import android.view.View
import com.zenritec.app.screens.activities.home.ui.movie.MovieSessionSelectionDialog

class MovieActionClickListener(
    private val fragment: MoviePlayerFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Throws if no session is selected, and a null result from previousEpisode leaves
                // playback unchanged.
                val session = fragment.selectedSession!!
                previousEpisode(session, fragment.sessions)?.let {
                    fragment.playSession(fragment.movieSubject!!, it, fragment.sessions)
                }
            }

            // Always opens the TV session dialog, unlike code 7, which picks the dialog by device
            // type; with an empty session list nothing is shown.
            1 -> {
                if (fragment.sessions.isNotEmpty()) {
                    val sessions = fragment.sessions
                    val session = fragment.selectedSession
                    val subject = fragment.movieSubject
                    TvMovieSessionDialog.Companion
                        .newInstance(sessions, session, subject?.title)
                        .showDialog(fragment.childFragmentManager, StringDecoder.decode(8964384643333108100L))
                }
            }

            2 -> fragment.closePlayer()
            3 -> fragment.showPopup(fragment.settingsPopup, fragment.settingsButton)
            // Unlike the other popups, audioButton is nullable here and this throws if it is null.
            4 -> fragment.showPopup(fragment.audioPopup, fragment.audioButton!!)
            5 -> {
                // With no player the click does nothing.
                fragment.player?.let { player ->
                    if (player.isPlaying()) player.pause() else player.play()
                }
            }
            6 -> fragment.showPopup(fragment.subtitlesPopup, fragment.subtitlesButton)
            7 -> {
                if (fragment.sessions.isNotEmpty()) {
                    // TV devices get the TV-specific session dialog
                    if (isTelevision(fragment.requireContext())) {
                        val sessions = fragment.sessions
                        val session = fragment.selectedSession
                        val subject = fragment.movieSubject
                        TvMovieSessionDialog.Companion
                            .newInstance(sessions, session, subject?.title)
                            .showDialog(fragment.childFragmentManager, StringDecoder.decode(8964383908893700484L))
                    } else {
                        val sessions = fragment.sessions
                        val session = fragment.selectedSession
                        MovieSessionSelectionDialog.Companion
                            .newInstance(session, sessions)
                            .showDialog(fragment.childFragmentManager, StringDecoder.decode(8964383780044681604L))
                    }
                }
            }

            else -> {
                // Any unlisted code, such as 8 or -1, lands here and moves to the next episode; it
                // throws if no session is selected.
                val session = fragment.selectedSession!!
                nextEpisode(session, fragment.sessions)?.let {
                    fragment.playSession(fragment.movieSubject!!, it, fragment.sessions)
                }
            }
        }
    }
}
