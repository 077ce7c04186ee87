/*
 * Runs a search for the more-movies screen through the active plugin and reports progress through
 * the view model's state. The query, endpoint and loading state are set first. The state then ends
 * as loaded, empty or error.
 */
package com.zenritec.app.ui

import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSubject
import kotlin.coroutines.cancellation.CancellationException

class SearchMoviesCoroutine(private val viewModel: MoreMoviesViewModel, private val query: String) {

    suspend operator fun invoke() {
        val state = viewModel._state
        viewModel.searchQuery = query
        // Setting searchQuery and endpoint before the fetch records which request later pages
        // belong to.
        viewModel.endpoint = "/search"
        state.value = LoadingState2
        try {
            val plugin = PluginManager.getActiveSource()
            if (plugin == null) {
                state.value = ErrorState("No active plugin")
                return
            }
            val result = plugin.search(query, 1)
            if (result != null && result.results.isNotEmpty()) {
                viewModel.hasMore = result.hasMore
                // Page 1 was just fetched, so the next page to ask for is "2".
                viewModel.nextPage = "2"
                val subjects = result.results.map { it.toMovieSubject() }
                state.value = MoreMoviesViewModel.SearchStateResult.LoadedState(subjects, title = "Search Results")
            } else {
                // A null result and a result with no items both end in EmptyState.
                state.value = EmptyState
            }
        } catch (e: Throwable) {
            // Cancellation propagates; any other Throwable ends in ErrorState. A null message gives ErrorState(null).
            if (e is CancellationException) throw e
            state.value = ErrorState(e.message)
        }
    }
}
