/*
 * Renders the game-list states of the platform screen into the fragment's binding. Once a result
 * arrives, either a list or an error, it dismisses the activity's browse dialog, but only if that
 * lazy is already initialized, so the dialog is never created just to close it. Values of any
 * other type are ignored.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.Toast
import com.zenritec.app.screens.activities.BrowserGameActivity
import com.zenritec.app.screens.activities.games.GamesByPlatform
import kotlinx.coroutines.flow.FlowCollector

/** Shows each state of the platform's games list in [fragment]: the games, the empty view, an error. */
class PlatformGamesCollector(private val fragment: GamesByPlatform) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null binding means the fragment's view is gone, so the value is dropped.
        val binding = fragment.binding ?: return
        when (value) {
            is GamesLoadedState -> {
                (fragment.activity as? BrowserGameActivity)?.browseGamesLazy?.takeIf { it.isInitialized() }?.value?.dismiss()
                binding.headerTitle.text = value.title
                fragment.gameList_adapter.items = value.games
                // notifyDataSetChanged rebinds every row for the replaced list.
                fragment.gameList_adapter.notifyDataSetChanged()
                // The empty view and the content swap so that one of them is visible: zero games
                // shows only the empty container.
                binding.emptyContainer.visibility = if (value.games.isEmpty()) View.VISIBLE else View.GONE
                binding.contentContainer.visibility = if (value.games.isEmpty()) View.GONE else View.VISIBLE
            }
            is ErrorMessage -> {
                (fragment.activity as? BrowserGameActivity)?.browseGamesLazy?.takeIf { it.isInitialized() }?.value?.dismiss()
                Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
