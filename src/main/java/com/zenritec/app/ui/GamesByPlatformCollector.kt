package com.zenritec.app.ui

import com.zenritec.app.screens.activities.games.GamesByPlatform
import kotlinx.coroutines.flow.SharedFlow

class GamesByPlatformCollector(
    val routeIndex: Int,
    val fragment: GamesByPlatform,
) {
    suspend fun run() {
        // Route 0 collects directly. Other routes collect inside repeatOnLifecycle at STARTED.
        when (routeIndex) {
            0 -> fragment.viewModel.catalogState.collectGames()
            else -> PathParser.repeatOnLifecycle(fragment.viewLifecycleOwner, LifecycleStage.STARTED) {
                fragment.viewModel.catalogState.collectGames()
            }
        }
    }

    private suspend fun SharedFlow<*>.collectGames() {
        collect(PlatformGamesCollector(fragment))
    }
}
