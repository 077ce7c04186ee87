package com.zenritec.app.ui

import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSubject
import com.zenritec.plugin.api.SourceSearchResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads movies for search or category browsing using the active plugin.
 * Keeps [viewModel] for state (uiState, path, searchQuery, category, hasMore, nextPage).
 */
class MovieSearchLoader(private val viewModel: MoreMoviesViewModel) {

    /**
     * Always sets loading first and ends in exactly one of error, empty or loaded. Any Throwable
     * but cancellation, including a missing query or category hit by !!, becomes ErrorState with its message.
     */
    suspend fun load() {
        viewModel.uiState.value = LoadingState2
        try {
            val source = PluginManager.getActiveSource()
            if (source == null) {
                viewModel.uiState.value = ErrorState("No active plugin")
                return
            }
            val searchResult: SourceSearchResult? = when {
                // The path is compared after trimming. Any other path, including null, loads by
                // category.
                viewModel.path?.trim() == "/search" -> {
                    val q = viewModel.searchQuery!!
                    source.search(q, 1)
                }
                else -> {
                    val cat = viewModel.category!!
                    source.getMoviesByCategory(cat, 1)
                }
            }
            if (searchResult == null || searchResult.results.isEmpty()) {
                viewModel.uiState.value = EmptyState
                return
            }
            val subjects = searchResult.results.map { it.toMovieSubject() }
            viewModel.hasMore = searchResult.hasMore
            // The first request always asks for page 1, so the next page is always "2".
            viewModel.nextPage = "2"
            viewModel.uiState.value = MoreMoviesViewModel.SearchStateResult.LoadedState(
                items = subjects,
                title = viewModel.title ?: "Movies"
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            viewModel.uiState.value = ErrorState(e.message)
        }
    }
}
