/*
 * Runs one of two loads for the view model and keeps its loading flags true only while that load
 * is running. Kind 0 sets the category list or an error message from the repository's Result. Any
 * other kind refreshes the guide on the IO dispatcher.
 */
package com.zenritec.app.ui

import com.zenritec.app.common.LiveTVRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The loads of MovieCatalogViewModel (the live TV view model): kind 0 loads the categories, kind 1 refreshes
 * the programme guide (isLoadingMore is true while it runs).
 */
class CatalogLoadBlock(
    val viewModel: MovieCatalogViewModel,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        when (kind) {
            0 -> {
                vm._isLoading.value = true
                val result = LiveTVRepository.getInstance().getCategories()
                result.onSuccess {
                    vm._categories.value = it
                    vm._error.value = null
                }.onFailure {
                    // A failure without a message still sets a non-null text, so observers can
                    // treat a null error as success.
                    vm._error.value = it.message ?: "Failed to load data"
                }
                vm._isLoading.value = false
            }
            else -> {
                vm._isLoadingMore.value = true
                // Only the refresh moves to IO; both flag writes happen in the context invoke was
                // called from.
                withContext(Dispatchers.IO) { EpgAndItemsTask(3).invoke(null) }
                vm._isLoadingMore.value = false
            }
        }
    }
}
