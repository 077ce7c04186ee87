/*
 * Makes a fresh EpisodeListFragment for each season page, passing the season number and its
 * episode numbers as fragment arguments.
 */
package com.zenritec.app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenritec.plugin.api.MovieSessionData

/** One page of episodes ([EpisodeListFragment]) per season. */
class SeasonPagerAdapter(fragment: Fragment, private val seasons: List<MovieSessionData>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = seasons.size

    override fun createFragment(position: Int): Fragment = EpisodeListFragment().apply {
        arguments = Bundle().apply {
            // A null session falls back to the page's 1-based index, e.g. position 2 gives season
            // 3.
            putInt("season_number", seasons[position].session ?: position + 1)
            // Null episodes become an empty list, copied into an ArrayList because the Bundle
            // needs one.
            putIntegerArrayList("episodes", ArrayList(seasons[position].episodes.orEmpty()))
        }
    }
}
