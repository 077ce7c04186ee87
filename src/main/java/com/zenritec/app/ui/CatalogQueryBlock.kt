package com.zenritec.app.ui

import com.zenritec.app.common.LiveTVRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The queries of MovieCatalogViewModel (the live TV view model): kind 0 loads the channels of the category
 * [query], kind 1 searches the channels whose name holds [query] (every category's matches, in order).
 * isBusy is true while a query runs.
 */
class CatalogQueryBlock(
    val viewModel: MovieCatalogViewModel,
    val query: String,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        vm._isBusy.value = true
        val repository = LiveTVRepository.getInstance()
        when (kind) {
            0 -> {
                vm._selectedCategoryId.value = query
                repository.getChannels(query)
                    .onSuccess { vm._movies.value = it; vm._error.value = null }
                    .onFailure { vm._error.value = it.message ?: "Failed to load data" }
            }
            else -> {
                vm._searchQuery.value = query
                repository.searchChannels(query)
                    .onSuccess { found -> vm._movies.value = found.flatMap { it.channel }; vm._error.value = null }
                    .onFailure { vm._error.value = it.message ?: "Failed to load data" }
            }
        }
        vm._isBusy.value = false
    }
}
