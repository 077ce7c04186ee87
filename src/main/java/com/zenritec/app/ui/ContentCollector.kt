/*
 * Collects four flows for a live TV channel list fragment, and kind picks which one this instance
 * handles. Kinds 0 and 2 push new category or channel lists into their adapters. Kinds 1 and 3
 * react to a true value by hiding the matching skeleton. The first category skeleton hide also
 * starts loading channels, guarded by the owner's initialLoadDone flag.
 */
package com.zenritec.app.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.FlowCollector

class ContentCollector(private val owner: LiveTvChannelListFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val file = value as List<*>
                // An empty list is ignored, so the adapter keeps showing its previous categories.
                if (file.isNotEmpty()) {
                    val adapter = owner.categoryTvAdapter
                    val callback = ListDiffCallback(0, adapter, file)
                    // The diff is worked out before the items are swapped, so the callback still
                    // sees the adapter's old list next to the new one.
                    val diff = ComposableLambdaFactory.calculateDiff(callback)
                    adapter.items = file
                    diff.dispatchUpdatesTo(adapter)
                }
                return
            }
            1 -> {
                val file = value as Boolean
                if (file) {
                    val skeleton = owner.skeleton
                    if (skeleton.isShowing()) {
                        owner.skeleton.hide()
                        // initialLoadDone makes the category restore and first channel load run
                        // once per fragment instance, even if the skeleton is shown and hidden
                        // again.
                        if (!owner.initialLoadDone) {
                            owner.restoreSelectedCategory()
                            owner.loadChannelsForSelectedCategory()
                            owner.initialLoadDone = true
                        }
                    }
                }
                return
            }
            2 -> {
                val file = value as List<*>
                if (file.isNotEmpty()) {
                    // Throws IllegalStateException if the fragment's binding is already null, for
                    // example after its view is gone.
                    val binding = checkNotNull(owner.binding)
                    (binding.titleText as TextView).text = "Daftar Saluran (" + file.size + ")"
                    owner.channelTvAdapter.updateData(file)
                    LiveTvChannelListFragment.restoreChannelSelection(owner)
                }
                return
            }
            else -> {
                val file = value as Boolean
                if (file) {
                    val skeleton = owner.skeletonChannel
                    if (skeleton.isShowing()) {
                        val viewModel = owner.liveTVViewModel
                        val binding = checkNotNull(owner.binding)
                        // The recycler is shown only when the view model's current movies list is
                        // non-empty, so an empty result leaves it GONE when the skeleton goes
                        // away.
                        if ((viewModel.movies.value as Collection<*>).isNotEmpty()) {
                            (binding.channelRecycler as RecyclerView).visibility = android.view.View.VISIBLE
                        } else {
                            (binding.channelRecycler as RecyclerView).visibility = android.view.View.GONE
                        }
                        owner.skeletonChannel.hide()
                        LiveTvChannelListFragment.restoreChannelSelection(owner)
                    }
                }
                return
            }
        }
    }
}
