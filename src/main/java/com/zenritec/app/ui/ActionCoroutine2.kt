/*
 * Runs one of eight UI side effects chosen by kind: kinds 0 to 6 each have a branch, and every
 * other value falls through to the touch-input merge. Each branch casts source, first and second
 * to the types it needs, so a kind paired with the wrong arguments throws a ClassCastException.
 * The function returns Unit, except kind 2, which returns the Job it launches.
 */
package com.zenritec.app.ui

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Holds several state-driven effects in one class; [kind] selects which one runs.
 */
internal class ActionCoroutine2(private val kind: Int, private var source: Any?, private val first: Any?, private val second: Any?) {
    suspend fun CoroutineScope.run(): Any {
        when (kind) {
            0 -> {
                val entries = (source as MutableStateHolder<*>).value as Set<*>
                val homeViewModel = first as HomeViewModel
                val excludeList = second as ExclusionList
                // An entry is added only when the current playlist items do not already hold it
                // and the exclusion list does not contain it.
                for (entry in entries as Iterable<PlaylistEntry>) {
                    if (!(homeViewModel.playlist().items.value as List<*>).contains(entry) && !excludeList.contains(entry)) {
                        homeViewModel.playlist().add(entry)
                    }
                }
            }

            1 -> {
                val category = source as MutableStateHolder<*>
                val appDetailViewModel = first as AppDetailViewModel
                val context = second as Context
                // An empty category is skipped, so no load is requested until a category is set.
                if ((category.value as String).isNotEmpty()) {
                    appDetailViewModel.loadMoviesByCategory(context, category.value as String)
                }
            }

            2 -> {
                val coroutineScope = this
                val host = first as com.zenritec.app.player.PlayerHost
                val controller = second as PlaybackController2
                // UNDISPATCHED runs bind on the current thread right away, up to its first
                // suspension, before launch returns.
                coroutineScope.launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) {
                    controller.bind(host)
                }
                return coroutineScope.launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) {
                    controller.bind(host)
                }
            }

            3 -> {
                val enabled = source as MutableStateHolder<*>
                val vm = first as AppDetailViewModel
                val query = second as MutableStateHolder<*>
                // Movies are cleared only when the flag is true and the query is empty.
                if (enabled.value as Boolean && (query.value as String).isEmpty()) {
                    vm._moviesState.value = emptyList()
                }
            }

            4 -> {
                val errorMessage = source as MutableStateHolder<*>
                val context = first as Context
                val vm = second as CatalogViewModel
                (errorMessage.value as String?)?.let { msg ->
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                    // Resetting the message to null after the toast means the next run finds
                    // nothing and does not show the same error again.
                    vm._errorMessage.value = null
                }
            }

            5 -> {
                val isRefreshing = second as ValueHolder<*>
                val category = source as MutableStateHolder<*>
                val vm = first as CatalogViewModel
                // The category must equal "Semua" exactly; a null category or a false refresh flag
                // skips the load.
                if (isRefreshing.value as Boolean && (category.value as String?) == "Semua") {
                    // The load runs in the view model's scope, so it is not tied to the scope of
                    // this effect.
                    vm.viewModelScope.launch {
                        vm.loadMoreGamesQuery()
                    }
                }
            }

            6 -> {
                val query = source as MutableStateHolder<*>
                val isRefreshing = second as MutableStateHolder<*>
                val vm = first as CatalogViewModel
                // A query needs at least three characters: "ab" does nothing, while "abc" with the
                // flag set starts a search.
                if ((query.value as String).length > 2 && isRefreshing.value as Boolean) {
                    // The text is read once here, so the search uses the query that passed the
                    // check.
                    val q = query.value as String
                    vm.viewModelScope.launch {
                        vm.searchQueryJob(q)
                    }
                }
            }

            else -> {
                // Any kind outside 0 to 6 lands here. It merges the accelerometer keys, the
                // controller's current state and the touch state, and the result replaces the
                // controller's state.
                val controller = source as TouchInputController
                val accelerometerInputState = first as ValueHolder<*>
                val touchInputState = second as ValueHolder<*>
                val mergedInputs = TouchInputController.mergeSimulatedInputs(
                    accelerometerInputState.value as Set<TouchInputController.Key?>,
                    controller.state.value,
                    touchInputState.value as ControllerInputState
                )
                controller.state.value = mergedInputs
            }
        }
        return Unit
    }
}
