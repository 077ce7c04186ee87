package com.zenritec.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Kind 0: an episode of [season] clicked on a page of the seasons dialog becomes the shared selection. */
class EpisodeClickHandler(private val fragment: Fragment, private val season: Int, private val kind: Int) : (Int) -> Unit {
    override fun invoke(episode: Int) {
        when (kind) {
            0 -> ViewModelProvider(fragment.requireActivity())[MovieSessionViewModel::class.java].setSelectedSession(season, episode)
        }
    }
}
