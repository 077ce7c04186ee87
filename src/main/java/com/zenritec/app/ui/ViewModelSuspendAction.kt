/*
 * Suspend function object that runs one view model operation chosen by case_index: 0 clears and 1
 * syncs the video DAO, 2 loads more videos, 3 to 6 call single loaders, and any other index calls
 * loadRecent. Only case 2 changes state here.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one of the view model's background actions, selected by [case_index].
 */
class ViewModelSuspendAction(
    val viewModel: HomeViewModel2,
    val case_index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (case_index) {
            0 -> viewModel.videoDao.clearAll()

            1 -> viewModel.videoDao.syncAll()

            2 -> {
                val videoList = viewModel.videoList
                val videosState = viewModel.videosState
                // The loader runs on Dispatchers.IO, and its result list comes back on the
                // caller's context.
                @Suppress("UNCHECKED_CAST")
                val loaded = withContext(Dispatchers.IO, MoreVideosLoader(2, 4, null)) as List<Any?>
                // Append the newly loaded items to both the state and the plain list
                if (!loaded.isEmpty()) {
                    val value = videosState.value
                    // Other states are left alone, so items loaded while videosState is not a
                    // LoadedState never reach it.
                    if (value is LoadedState) {
                        videosState.value = LoadedState(value.items + loaded)
                    }
                    // An empty videoList stays empty even when items were loaded.
                    if (!videoList.value.isEmpty()) {
                        videoList.value = videoList.value + loaded
                    }
                }
            }

            3 -> viewModel.loadFeed()

            4 -> viewModel.loadSections()

            5 -> viewModel.loadChannels()

            6 -> viewModel.loadCategories()

            else -> viewModel.loadRecent()
        }
    }
}
