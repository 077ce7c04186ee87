package com.zenritec.app.common

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment

/** Pull to refresh of the live TV screen (kind 28): reloads the categories, then the selected one's channels. */
class SwipeRefreshHandler(val fragment: LiveTVFragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.selectionRestored = false
        fragment.liveTVViewModel.setLoadingState(false)
        fragment.liveTVViewModel.loadCategories(fragment.requireContext())
    }
}
