package com.zenritec.app.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenritec.app.screens.activities.games.GamesByPlatform

/**
 * Asks for the next page of the platform's games when the list is scrolled down to within [threshold]
 * rows of its end (nothing while a page loads or after the last one: the view model checks).
 */
class PaginationScrollListener(private val fragment: GamesByPlatform, private val threshold: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layout = recyclerView.layoutManager as? GridLayoutManager ?: return
        val lastVisible = layout.findLastVisibleItemPosition()
        if (lastVisible >= layout.itemCount - threshold * layout.spanCount) {
            fragment.viewModel.loadMoreGames(fragment.requireContext(), fragment.searchQuery)
        }
    }
}
