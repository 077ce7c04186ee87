package com.zenritec.app.common

import android.view.View
import android.widget.Toast
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The collectors of the phone's live TV screen, run on its view's lifecycle scope: kind 1 the categories,
 * 3 the channels of the selected category, 5 the errors, 7 the programme guide refresh (the channel rows
 * are drawn again once it is done, to show the current programmes).
 */
class LiveTVFlowJob(val fragment: LiveTVFragment, val completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val f = fragment
        val vm = f.liveTVViewModel
        when (kind) {
            1 -> vm.categories.collect { categories ->
                val binding = f.binding ?: return@collect
                if (categories.isEmpty()) return@collect
                binding.swipeRefreshLayout.isRefreshing = false
                f.CategoryTV_adapter.updateData(categories)
                if (f.skeleton.isShowing()) f.skeleton.hide()
                if (!f.selectionRestored) {
                    f.restoreCategorySelection()
                    f.selectionRestored = true
                    f.skeletonChannel.show()
                    f.loadChannelsForSelectedCategory()
                }
            }
            3 -> vm.movies.collect { channels ->
                val binding = f.binding ?: return@collect
                f.ChannelTV_adapter.updateData(channels)
                if (channels.isNotEmpty()) {
                    if (f.skeletonChannel.isShowing()) f.skeletonChannel.hide()
                    binding.channelTvRv.visibility = View.VISIBLE
                }
            }
            5 -> vm.error.collect { message ->
                val binding = f.binding ?: return@collect
                if (message == null) return@collect
                binding.swipeRefreshLayout.isRefreshing = false
                Toast.makeText(f.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
            else -> vm.isLoadingMore.collect { refreshing ->
                if (!refreshing && f.binding != null) f.ChannelTV_adapter.notifyDataSetChanged()
            }
        }
    }
}
