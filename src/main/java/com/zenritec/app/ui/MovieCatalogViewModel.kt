/*
 * Holds movie catalog screen state as read-only state flows backed by mutable ones, and starts
 * load, paging and query work in coroutines on the model's scope. Category and search queries
 * share one job slot, so starting either cancels the one before it. Category loads and paging are
 * guarded by their flags instead. Of the flags, setLoadingState is the only method here that sets
 * one.
 */
package com.zenritec.app.ui

import android.content.Context
import androidx.lifecycle.ViewModel as CloseableViewModel
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChannelByCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MovieCatalogViewModel : CloseableViewModel() {

    /**
     * These are internal rather than private, so other code in the module can write state; the
     * paired public flows are read-only views.
     */
    internal val _categories = MutableStateFlow<List<CategoryTV>>(emptyList())
    val categories = _categories.asStateFlow()

    internal val _movies = MutableStateFlow<List<ChannelByCategory>>(emptyList())
    val movies = _movies.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    internal val _isBusy = MutableStateFlow(false)
    val isBusy = _isBusy.asStateFlow()

    internal val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    internal val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()

    internal val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()
    internal val _selectedCategoryId = MutableStateFlow<String?>(null)
    val selectedCategoryId = _selectedCategoryId.asStateFlow()
    internal val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()
    // The channel playing (or last chosen) in the player.
    val currentChannel = MutableStateFlow<ChannelByCategory?>(null)
    // The running channel query; the next one cancels it, so an older result cannot replace a newer one.
    private var queryJob: Job? = null

    fun setLoadingState(loading: Boolean) {
        _isLoading.value = loading
    }

    fun loadCategories(context: Context) {
        // Drops the call while isLoading is true; this method never sets the flag itself.
        if (_isLoading.value) return
        // The loading work itself runs in the block class.
        UiUtils.scopeOf(this).launch(block = CatalogLoadBlock(this, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    fun loadMoviesByCategory(context: Context, category_id: String) {
        queryJob?.cancel()
        queryJob = UiUtils.scopeOf(this).launch(block = CatalogQueryBlock(this, category_id, null, 0) as suspend CoroutineScope.() -> Unit)
    }
    /**
     * Launches the load block with kind 1 instead of 0. It is not kept in queryJob, so a new
     * category or search query does not cancel it.
     */
    fun loadMoreMovies() {
        if (_isLoadingMore.value) return
        UiUtils.scopeOf(this).launch(block = CatalogLoadBlock(this, null, 1) as suspend CoroutineScope.() -> Unit)
    }
    /**
     * Shares queryJob with loadMoviesByCategory, so a search cancels a pending category load and
     * the reverse.
     */
    fun searchMovies(context: Context, query: String) {
        queryJob?.cancel()
        queryJob = UiUtils.scopeOf(this).launch(block = CatalogQueryBlock(this, query, null, 1) as suspend CoroutineScope.() -> Unit)
    }
}
