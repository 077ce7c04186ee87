/*
 * Runs one of two loads into the catalog view model, chosen by kind: 0 loads categories and any
 * other value loads programs.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieLoader(
    val kind: Int,
    val viewModel: MovieCatalogViewModel,
) {
    suspend fun run() {
        when (kind) {
            0 -> loadCategories()
            else -> loadPrograms()
        }
    }

    private suspend fun loadCategories() {
        viewModel.messageState.let { state ->
            try {
                // Failures come back either as a failed result or as a thrown exception; both
                // paths end with a message in messageState.
                val result = safeApiCall(LoadOperation(1, 2, null))
                if (result.isSuccess) {
                    val list = result.getOrNull()
                    if (list != null) {
                        viewModel.categoriesState.value = list
                    }

                    // The loading flag and the cleared message are set on any success, even when
                    // the returned list is null and categoriesState keeps its old value.
                    viewModel.loadingState.value = true
                    state.value = null
                } else {
                    state.value = result.exceptionOrNull()?.message ?: "Unknown error"
                }
            } catch (e: Exception) {
                state.value = e.message ?: "Failed to load data"
            }
        }
    }

    private suspend fun loadPrograms() {
        EpgRepository.programsByChannel
        // The task runs on the IO dispatcher, and its result is assigned to loadingMoreState only
        // after it returns.
        viewModel.loadingMoreState.value = withContext(Dispatchers.IO, EpgAndItemsTask(2, 3, null))
    }
}
