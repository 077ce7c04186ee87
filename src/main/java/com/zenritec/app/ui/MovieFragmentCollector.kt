/*
 * Collects values from several flows into one movie fragment, and kind chooses how each value is
 * cast and applied. The kinds cover home feed arrival, a loading flag, the category list and the
 * selected category id, and any other kind is treated as a message text. Each branch casts the
 * value, so the collector must be paired with a flow of the matching type.
 */
package com.zenritec.app.ui

import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.plugin.api.MovieHomeFeedResponse
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

public class MovieFragmentCollector(
    private val fragment: MovieFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?): Unit {
        when (kind) {
            0 -> {
                val res: MovieHomeFeedResponse? = value as MovieHomeFeedResponse?
                if (res != null) {
                    // Uses the view's lifecycle scope, so the observation is cancelled when the
                    // fragment's view is destroyed.
                    val owner = fragment.getViewLifecycleOwner()
                    val scope = owner.lifecycleScope
                    scope.launch { MovieFragment.observeHomeFeed(fragment) }
                }
            }
            1 -> {
                val loading: Boolean = value as Boolean
                // True stops the refresh spinner and hides a visible skeleton; false shows the
                // skeleton if it is hidden. binding!! throws when the view is gone.
                if (loading) {
                    val binding = fragment.binding!!
                    binding.swipeRefresh.setRefreshing(false)
                    val skeleton = fragment.skeleton
                    if (skeleton != null && skeleton.isShowing()) {
                        val s = fragment.skeleton
                        if (s != null) s.hide()
                    }
                } else {
                    val skeleton = fragment.skeleton
                    if (skeleton != null && !skeleton.isShowing()) {
                        val s = fragment.skeleton
                        if (s != null) s.show()
                    }
                }
            }
            2 -> {
                val categories: List<*> = value as List<*>
                val vm = fragment.movieViewModel
                // A null filter becomes "all" before the list is rendered.
                fragment.activeCategoryId = (vm.filterFlow.value as String?) ?: "all"
                fragment.renderCategories(categories)
            }
            3 -> {
                var categoryId = value as String?
                if (categoryId == null) categoryId = "all"
                // Re-renders only on a real change, using the current moviesFlow value; a repeat
                // of the active id does nothing.
                if (fragment.activeCategoryId != categoryId) {
                    fragment.activeCategoryId = categoryId
                    val vm = fragment.movieViewModel
                    fragment.renderCategories(vm.moviesFlow.value as List<*>)
                }
            }
            else -> {
                val message = value as String?
                val binding = fragment.binding
                if (binding != null) {
                    val tvMessage = binding.tvMessage
                    // A null message shows as the text "null", since toString on a null String?
                    // gives that.
                    tvMessage.setText(message.toString())
                }
            }
        }
    }
}
