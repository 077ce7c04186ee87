/*
 * Collects search states for a SearchMovieFragment and updates its adapter and layouts to match.
 * Loading states are ignored. Every other state first dismisses the host HomeActivity's session.
 * Loaded results fill or extend the movie list, while empty and error states show the fragment's
 * empty view, and errors also show a short toast.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.Toast
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.movie.SearchMovieFragment
import kotlinx.coroutines.flow.FlowCollector

class SearchResultCollector(private val fragment: SearchMovieFragment) : FlowCollector<SearchState.SearchStateResult> {
    override suspend fun emit(value: SearchState.SearchStateResult) {
        when (value) {
            is LoadingState2 -> {}
            is SearchState.SearchStateResult.LoadedState -> {
                // If the host is not a HomeActivity, the cast gives null and no session is
                // dismissed.
                val activity = fragment.requireActivity() as? HomeActivity
                activity?.session?.dismiss()
                // An empty adapter means this is the first page, so it is replaced. Later pages
                // are appended to the existing items.
                if (fragment.movieAdapter.items.isEmpty()) {
                    fragment.movieAdapter.updateData(value.movies)
                } else {
                    fragment.movieAdapter.appendData(value.movies)
                }
                // Show the results and hide the loading layout so that only one of them is
                // visible.
                fragment.binding.resultsLayout.visibility = View.VISIBLE
                fragment.binding.loadingLayout.visibility = View.GONE
            }
            is EmptyState -> {
                val activity = fragment.requireActivity() as? HomeActivity
                activity?.session?.dismiss()
                SearchMovieFragment.showEmptyState(fragment)
            }
            is ErrorState -> {
                val activity = fragment.requireActivity() as? HomeActivity
                activity?.session?.dismiss()
                // Errors reuse the empty view, so the toast is the only sign that anything failed.
                SearchMovieFragment.showEmptyState(fragment)
                Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
