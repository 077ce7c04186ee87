/*
 * Collects the view model's catalog state and hands each emission to a PlatformGamesCollector for
 * the fragment. When routeIndex is 0, run collects once and suspends until the flow completes. Any
 * other value ties collection to the view lifecycle, so it runs only while the view is at least
 * STARTED.
 */
package com.zenritec.app.ui

import com.zenritec.app.screens.activities.games.GamesByPlatform
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class GamesByPlatformCollector(
    val routeIndex: Int,
    val fragment: GamesByPlatform,
) {
    suspend fun run() {
        when (routeIndex) {
            0 -> fragment.viewModel.catalogState.collectGames()
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.viewModel.catalogState.collectGames()
            }
        }
    }

    private suspend fun Flow<*>.collectGames() {
        collect(PlatformGamesCollector(fragment))
    }
}
