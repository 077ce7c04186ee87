/*
 * Collects a Flow of lists into HomeViewModel2, with mode choosing how each list is handled. Mode
 * 1 stores the list directly in relatedItems. Mode 0 reads it as history entries, and any other
 * mode reads it as subscriptions. Both of these fetch videos through VideoListRequest on
 * Dispatchers.IO and publish StatusSuccess or StatusError, to refreshState and statusState
 * respectively.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ItemsFlowCollector(
    @JvmField val viewModel: HomeViewModel2,
    @JvmField val mode: Int
) : FlowCollector<Any?> {

    suspend fun loadItems(list: List<*>) {
        when (mode) {
            0 -> {
                // Videos for the most recent history entry
                val refreshState = viewModel.refreshState
                if (list.isEmpty()) {
                    refreshState.value = StatusError
                    return
                }
                // Only the first entry is used. An empty fetch result yields StatusError;
                // otherwise at most 15 videos are published.
                val latest = list.first() as HistoryEntity
                val vids = withContext(
                    Dispatchers.IO,
                    VideoListRequest(2, latest.videoId, null) as suspend CoroutineScope.() -> List<*>
                )
                if (vids.isNotEmpty()) {
                    refreshState.value = StatusSuccess(vids.take(15))
                } else refreshState.value = StatusError
            }
            else -> {
                // Up to three videos from each of the first three subscriptions, shuffled
                val statusState = viewModel.statusState
                if (list.isEmpty()) {
                    statusState.value = StatusError
                    return
                }
                val all = mutableListOf<Any?>()
                // Fetches run one after another. With five subscriptions of ten videos each, only
                // the first three are queried and nine videos result.
                for (item in list.take(3)) {
                    val sub = item as SubscriptionEntity
                    val vids = withContext(
                        Dispatchers.IO,
                        VideoListRequest(1, sub.channelId, null) as suspend CoroutineScope.() -> List<*>
                    )
                    all.addAll(vids.take(3))
                }
                // The list is shuffled in place before it is published.
                if (all.isNotEmpty()) { all.shuffle(); statusState.value = StatusSuccess(all) }
                else statusState.value = StatusError
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> loadItems(value as List<*>)
            1 -> viewModel.relatedItems.value = value as List<*>
            else -> loadItems(value as List<*>)
        }
    }
}
