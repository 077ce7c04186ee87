package com.zenritec.app.ui

import com.zenritec.app.screens.activities.games.GamesByPlatform

/**
 * A task a screen posts to run a little later, chosen by [kind]. Kind 0 (GamesByPlatform): on the first
 * run the platform's first page is loaded; every run fades the list in.
 */
class PostedTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val page = target as GamesByPlatform
                // Returns once the view binding is gone.
                val binding = page.binding ?: return
                val vm = page.viewModel
                if (vm.platformFilter == null) {
                    vm.platformFilter = page.platformId
                    vm.loadGames(page.requireContext(), "")
                }
                binding.root.animate().alpha(1f).setDuration(250).start()
            }
        }
    }
}
