/*
 * Collects flow values for the package chooser screen. In mode 0 each value must be a list, which
 * replaces the RecyclerView adapter's items and is animated with DiffUtil. In any other mode each
 * value must be a Boolean, and a true value stops the swipe-refresh indicator.
 */
package com.zenritec.app.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenritec.app.screens.activities.billing.packageChooser
import kotlinx.coroutines.flow.FlowCollector

class PackageChooserCollector(
    private val packageChooser: packageChooser,
    private val mode: Int // 0 collects the package list, any other value collects the loading state
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val receivedList = value as List<*>
                // An empty list is ignored, so the adapter keeps showing its previous items.
                if (receivedList.isNotEmpty()) {
                    val adapter = packageChooser.rvAdapter

                    // The diff is calculated against the adapter's current items before they are replaced.
                    val diffCallback = ListDiffCallback(
                        mode = 7,
                        adapter = adapter,
                        items = receivedList
                    )
                    // The diff is calculated synchronously on the thread that collects the flow.
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    // The items are replaced before the updates are dispatched, so the adapter
                    // already holds the new list when it is notified.
                    adapter.items = receivedList
                    diffResult.dispatchUpdatesTo(adapter)
                }
            }
            else -> {
                // A value that is not a Boolean throws ClassCastException.
                val isLoading = value as Boolean
                // Only true clears the refreshing indicator; false leaves the indicator as it is.
                if (isLoading) {
                    // binding!! throws NullPointerException if the screen's binding is null when a
                    // value arrives.
                    val binding = packageChooser.binding!!
                    if ((binding.swipeRefresh as SwipeRefreshLayout).isRefreshing) {
                        val loadingBinding = packageChooser.binding!!
                        (loadingBinding.swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
                    }
                }
            }
        }
    }
}
