package com.zenritec.app.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenritec.app.screens.activities.games.GamesByPlatform

/**
 * Asks for the next page when the list is scrolled down to within [threshold] rows of its end: the
 * platform's games (the view model checks loading and the last page), or with [onLoadMore] the movie
 * grids, skipped while [isLoading] or after [isLastPage].
 */
class PaginationScrollListener(
    private val threshold: Int,
    private val onLoadMore: () -> Unit,
    private val isLoading: () -> Boolean = { false },
    private val isLastPage: () -> Boolean = { false },
) : RecyclerView.OnScrollListener() {
    constructor(fragment: GamesByPlatform, threshold: Int) :
        this(threshold, { fragment.viewModel.loadMoreGames(fragment.requireContext(), fragment.searchQuery) })

    constructor(onLoadMore: () -> Unit, isLoading: () -> Boolean, isLastPage: () -> Boolean) :
        this(3, onLoadMore, isLoading, isLastPage)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layout = recyclerView.layoutManager as? GridLayoutManager ?: return
        if (isLoading() || isLastPage()) return
        val lastVisible = layout.findLastVisibleItemPosition()
        if (lastVisible >= layout.itemCount - threshold * layout.spanCount) {
            onLoadMore()
        }
    }
}
