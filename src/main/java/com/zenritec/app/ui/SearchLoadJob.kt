/*
 * Picks one of four fetch paths by caseIndex. Each path calls NewPipeService on Dispatchers.IO and
 * then writes the result into a HomeViewModel2 state field back on the caller's context. Paths 0,
 * 1 and the fallback set the shared loading flag before the fetch and clear it after, while path 2
 * leaves loading untouched.
 */
package com.zenritec.app.ui

import com.zenritec.app.db.miniyoutube.SearchHistoryEntity
import com.zenritec.app.services.miniyoutube.NewPipeService
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.schabi.newpipe.extractor.InfoItem

/**
 * Loads results for [query] on the IO dispatcher into one of the [viewModel] lists,
 * chosen by [caseIndex].
 */
class SearchLoadJob(
    private val caseIndex: Int,
    private val viewModel: HomeViewModel2,
    private val query: String
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                // The literal "Semua" query runs a full refresh instead of a category search. The
                // isRefreshing check skips launching another refresh while that flag is set, and
                // the featured list is cleared straight away.
                if (query == "Semua") {
                    if (!viewModel.isRefreshing) { viewModel.isRefreshing = true; viewModel.viewModelScope.launch { viewModel.forceRefresh() } }
                    viewModel.featuredItems.value = emptyList()
                    return
                }
                viewModel.loading.value = true
                viewModel.errorMessage.value = null
                val items = withContext(Dispatchers.IO) {
                    NewPipeService.searchByCategory(
                        query,
                    )
                }
                viewModel.featuredItems.value = items
                viewModel.loading.value = false
            }

            1 -> {
                viewModel.loading.value = true; val items = withContext(Dispatchers.IO) {
                    NewPipeService.getChannelVideos(
                        query,
                    )
                }; viewModel.playlistItems.value = items; viewModel.loading.value = false
            }

            // Index 2 sets neither loading nor errorMessage; it only replaces libraryItems with
            // the suggestion results.
            2 -> {
                val items = withContext(
                    Dispatchers.IO,
                ) { NewPipeService.getSearchSuggestions(query) }
                viewModel.libraryItems.value = items
            }

            else -> {
                // Every caseIndex other than 0, 1 and 2, negatives included, takes this
                // full-search path.
                viewModel.loading.value = true
                val results =
                    withContext(Dispatchers.IO) { NewPipeService.searchAll(query) }
                // Only InfoItem elements are kept; after loading is cleared, the query is saved to
                // search history with the current wall-clock time.
                viewModel.historyItems.value = results.filterIsInstance<InfoItem>()
                viewModel.loading.value = false; viewModel.videoDao.insertSearch(
                    SearchHistoryEntity(
                        query = query,
                        timestamp = System.currentTimeMillis(),
                    ),
                )
            }
        }
    }
}
