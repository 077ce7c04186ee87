package com.zenritec.app.ui

import androidx.lifecycle.lifecycleScope
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChannelByCategory
import kotlinx.coroutines.launch

// TV channel list selection callback (kind 0: category, otherwise: channel).
class TvSelectionHandler(val fragment: LiveTvChannelListFragment, val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Unchecked casts: kind 0 needs (CategoryTV, Int), any other kind needs (ChannelByCategory,
     * Int), else ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> { /* Category selected: stores the position and loads the category's channels */
                val category = p1 as CategoryTV
                val position = p2 as Int
                val fragment = fragment
                fragment.selectedCategoryPosition = position
                // apply() writes asynchronously; the in-memory position above is set first.
                fragment.requireContext().getSharedPreferences("tv_channel_prefs", android.content.Context.MODE_PRIVATE).edit().putInt("selectedPositionCategory", position).apply()
                fragment.categoryTvAdapter.setSelectedPosition(position)
                fragment.isChannelListPending = false
                // The skeleton is shown before the load request so the list area is covered while
                // channels arrive.
                fragment.skeletonChannel.showSkeleton()
                fragment.liveTVViewModel.loadMoviesByCategory(fragment.requireContext(), category.id)


            }
            else -> { /* Channel selected: focuses it in the adapter and handles it in the fragment's scope */
                val channel = p1 as ChannelByCategory
                val position = p2 as Int
                val fragment = fragment
                fragment.channelTvAdapter.setFocusedPosition(position)

                fragment.getPlayerActivity()?.progressDialog.value?.onConfirm()

                // Collection runs in the fragment's lifecycle scope and is cancelled when that
                // scope ends.
                fragment.lifecycleScope.launch {
                    fragment.collectChannelEvents(channel)
                }
            }
        }
        return kotlin.Unit
    }
}
