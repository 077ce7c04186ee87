package com.zenritec.app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
                // "Semua" starts a full refresh instead of a query. The flag is set before
                // launching, so a repeat call while it is set launches no second refresh.
                if (query == "Semua") {
                    if (!viewModel.isRefreshing) { viewModel.isRefreshing = true; viewModel.viewModelScope.launch { viewModel.forceRefresh() } }
                    viewModel.featuredItems.value = emptyList()
                    return
                }
                // The old error is cleared before loading, so it isn't shown next to the new
                // results.
                viewModel.loading.value = true
                viewModel.errorMessage.value = null
                val items = withContext(Dispatchers.IO) {
                    KeyOf.load(
                        query,
                    )
                }
                viewModel.featuredItems.value = items
                viewModel.loading.value = false
            }

            1 -> {
                viewModel.loading.value = true; val items = withContext(Dispatchers.IO) {
                    yield(
                        query,
                    )
                }; viewModel.playlistItems.value = items; viewModel.loading.value = false
            }

            // This branch never touches loading, so no indicator is shown for it.
            2 -> {
                val items = withContext(
                    Dispatchers.IO,
                ) { MetadataParser.cropBounds(query) }
                viewModel.libraryItems.value = items
            }

            else -> {
                viewModel.loading.value = true
                val results =
                    withContext(Dispatchers.IO) { StructureBridge.FunctionFlow(query) }
                // Only results of type Other are kept; everything else is dropped.
                viewModel.historyItems.value = results.filterIsInstance<Other>()
                // The history entry is written after the results are published, on the caller's
                // context rather than IO.
                viewModel.loading.value = false; viewModel.videoDao.insert(
                    SearchHistoryEntity(
                        query = query,
                        timestamp = System.currentTimeMillis(),
                    ),
                )
            }
        }
    }
}
