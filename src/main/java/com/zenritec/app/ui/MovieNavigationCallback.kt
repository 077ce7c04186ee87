/*
 * Handles a movie item click by turning the clicked MovieSubject into JSON under the "movieDetail"
 * key and navigating from the movie screen to the movie detail destination through
 * NavigationHelper. The callbackId picks a branch, but both branches build the same bundle and
 * navigate with the same action. The position argument is not read.
 */
package com.zenritec.app.ui

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.plugin.api.MovieSubject

class MovieNavigationCallback(val movieFragment: MovieFragment,val callbackId: Int):(MovieSubject,Int) -> Unit {
    override fun invoke(item: MovieSubject, pos: Int) {
        when (callbackId) {
            0 -> {
                val bundle = Bundle().apply {
                    // Gson writes the item's fields out as a JSON string, so the bundle holds a
                    // String and not the object itself.
                    putString("movieDetail", Gson().toJson(item))
                }
        NavigationHelper.navigate(
                    movieFragment,
                    movieFragment.findNavController(),
                    R.id.action_navigation_movie_to_navigation_detail_movie,
                    bundle,
                )
            }

            else -> {
                val bundle = Bundle().apply {
                    putString("movieDetail", Gson().toJson(item))
                }
        NavigationHelper.navigate(
                    movieFragment,
                    movieFragment.findNavController(),
                    R.id.action_navigation_movie_to_navigation_detail_movie,
                    bundle,
                )
            }
        }    }

}
