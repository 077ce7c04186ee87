package com.zenritec.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSubject
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.OperatingItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * "See all" of a category and movie search, from the active plugin source: the first page is loaded by
 * [MovieSearchLoader] / [SearchMoviesCoroutine], later pages are appended by [loadNextPage] until the
 * source says there are no more.
 */
class MoreMoviesViewModel : ViewModel() {

    sealed class SearchStateResult {
        data class LoadedState(val items: List<MovieSubject>, val title: String) : SearchStateResult()
    }

    val uiState = MutableStateFlow<SearchStateResult>(LoadingState2)
    internal val _state get() = uiState

    /** "/search" for a search; anything else loads [category]. */
    var endpoint: String? = null
    var path: String?
        get() = endpoint
        set(value) { endpoint = value }
    var searchQuery: String? = null
    var category: String? = null
    var title: String? = null
    var hasMore = false
    var nextPage: String? = null
    private var loading = false

    /** A category's first page (the TV "see all" screen), keyed by the item's genre or its row id. */
    fun load(item: OperatingItem?) {
        endpoint = null
        category = item?.genreTopId ?: item?.opId
        title = item?.title
        viewModelScope.launch {
            loading = true
            try {
                MovieSearchLoader(this@MoreMoviesViewModel).load()
            } finally {
                loading = false
            }
        }
    }

    fun search(query: String) {
        viewModelScope.launch {
            loading = true
            try {
                SearchMoviesCoroutine(this@MoreMoviesViewModel, query)()
            } finally {
                loading = false
            }
        }
    }

    fun loadMore() = loadNextPage()

    fun isCurrentlyLoading(): Boolean = loading

    fun isCurrentPageListLastPage(): Boolean = !hasMore

    /** Appends the next page to the loaded items; nothing happens while loading or after the last page. */
    fun loadNextPage() {
        val page = nextPage?.toIntOrNull()
        val shown = uiState.value as? SearchStateResult.LoadedState
        if (loading || !hasMore || page == null || shown == null) return
        loading = true
        viewModelScope.launch {
            try {
                val source = PluginManager.getActiveSource() ?: return@launch
                val result = if (endpoint?.trim() == "/search") source.search(searchQuery.orEmpty(), page)
                else source.getMoviesByCategory(category.orEmpty(), page)
                hasMore = result?.hasMore ?: false
                nextPage = (page + 1).toString()
                if (result != null) {
                    uiState.value = shown.copy(items = shown.items + result.results.map { it.toMovieSubject() })
                }
            } catch (e: Throwable) {
                hasMore = false
            } finally {
                loading = false
            }
        }
    }
}

/** The first page is on its way. */
object LoadingState2 : MoreMoviesViewModel.SearchStateResult()

/** The source found nothing. */
object EmptyState : MoreMoviesViewModel.SearchStateResult()
