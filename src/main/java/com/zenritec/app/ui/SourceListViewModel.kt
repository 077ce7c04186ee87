/*
 * Holds a source screen's state as state flows and fills it from the active plugin source.
 * refresh, reset, search and selectSource all lead to load, launched in viewModelScope, which
 * writes the source name, the loading flag, the feed (into selectedItem), the categories (into
 * movies) and the error message. loadJob keeps only the latest launched load. homeFeed, isLoaded
 * and sourceCategories are read-only views mapped from selectedItem and movies.
 */
package com.zenritec.app.ui

import androidx.lifecycle.ViewModel as CloseableViewModel
import androidx.lifecycle.viewModelScope
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginModelAdapter.toHomeFeedResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.zenritec.plugin.api.MovieHomeFeedResponse
import com.zenritec.plugin.api.SourceCategoryInfo

class SourceListViewModel : CloseableViewModel() {
    val selectedItem = MutableStateFlow<Any?>(null)
    val selectedItemFlow = selectedItem.asStateFlow()
    val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()
    val detail = MutableStateFlow<Any?>(null)
    val detailFlow = detail.asStateFlow()
    val errorMessage = MutableStateFlow<Any?>(null)
    val errorMessageFlow = errorMessage.asStateFlow()
    val selectedSource = MutableStateFlow<Any?>(null)
    val selectedSourceFlow = selectedSource.asStateFlow()
    /**
     * Shows "Loading..." until a load or selectSource writes the active source's name, or
     * "Unknown" when there is no active source.
     */
    val sourceName = MutableStateFlow("Loading...")
    val sourceNameFlow = sourceName.asStateFlow()
    val movies = MutableStateFlow<List<Any?>>(emptyList())
    val moviesFlow = movies.asStateFlow()
    val filter = MutableStateFlow("all")
    val filterFlow = filter.asStateFlow()
    // The TV home's reading of the same state (HomeComponents.HomeScreen).
    val homeFeed = selectedItemFlow.map { it as MovieHomeFeedResponse? }
    val isLoaded = selectedItemFlow.map { it != null }
    val currentSource = PluginManager.activeSource
    val sourceCategories = moviesFlow.map { it.filterIsInstance<SourceCategoryInfo>() }
    private var loadJob: Job? = null

    fun loadHomeFeed() = refresh()

    @Suppress("UNCHECKED_CAST")
    fun refresh() {
        // While a load is running the call is ignored, so the running load is neither cancelled
        // nor restarted.
        if (loading.value) return
        loadJob?.cancel()
        loadJob = viewModelScope.launch { load(null, withCategories = true) }
    }

    fun reset() {
        // Cleared first so that the loading guard in refresh cannot skip the reload that ends this
        // reset.
        loading.value = false
        selectedItem.value = null
        movies.value = emptyList()
        filter.value = "all"
        refresh()
    }

    @Suppress("UNCHECKED_CAST")
    fun search(type: String?) {
        // "all" and "semua" select every type, so no type is passed on
        val requestedType = if (type == null || type.isBlank() || type.equals("all", true) || type.equals("semua", true)) null else type
        // Example: for "Semua", requestedType is null but filter keeps "Semua"; for null, filter
        // becomes "all".
        filter.value = type ?: "all"
        loadJob?.cancel()
        loadJob = viewModelScope.launch { load(requestedType, withCategories = false) }
    }

    fun selectSource(sourceId: String) {
        PluginManager.setActiveSource(sourceId)
        // If getActiveSource returns null after the switch, the name shows "Unknown".
        val activeName = PluginManager.getActiveSource()?.sourceInfo?.name ?: "Unknown"
        sourceName.value = activeName
        filter.value = "all"
        reset()
    }

    /**
     * The active source's home feed (of [type], or all types), and with [withCategories] its categories;
     * a failure shows its message. Written from the fragment's collectors (MovieFragmentCollector).
     */
    private suspend fun load(type: String?, withCategories: Boolean) {
        val source = PluginManager.getActiveSource()
        sourceName.value = source?.sourceInfo?.name ?: "Unknown"
        // With no active source only the name is written; loading, feed and error keep their
        // previous values.
        if (source == null) return
        loading.value = true
        try {
            val feed = source.getHomeFeedByType(type, 1)
            // Categories are replaced only by refresh loads, so a search keeps the list from the
            // last refresh. Because the feed is fetched first, a failure there leaves the
            // categories unchanged.
            if (withCategories) movies.value = source.getCategories().orEmpty()
            selectedItem.value = feed?.toHomeFeedResponse()
            errorMessage.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorMessage.value = e.message
        } finally {
            // A cancelled load leaves the flag as it is, so it cannot clear the flag set by the
            // load that replaced it.
            if (currentCoroutineContext().isActive) loading.value = false
        }
    }
}
