/*
 * Loads the next page of games. It runs the fetch through safeApiCall, records pagination on the
 * view model, and appends any new games to the current list state. On failure it replaces the
 * state with GamesError instead. isLoading is cleared once both result handlers have run.
 */
package com.zenritec.app.ui

import com.zenritec.app.models.GameListResponse

class GameListLoadJob(
    val viewModel: GamesViewModel,
    val query: String?
) {

    suspend fun load() {

        val state = viewModel.uiState

        val result: Result<GameListResponse> =
            safeApiCall {

                viewModel.fetchGames(query)

            }

        result.onSuccess { response ->

            val games = response.data
            val platform = response.platform
            val pagination = response.pagination
            viewModel.hasNextPage =
                pagination?.has_next_page ?: false
            // If there is no pagination block, nextPage is an empty string. Otherwise it is
            // next_page as text, so 3 becomes "3".
            viewModel.nextPage =
                pagination?.let { it.next_page.toString() } ?: ""

            if (!games.isNullOrEmpty()) {

                (state.value as? GamesLoaded)?.let {

                    state.value =
                        GamesLoaded(
                            it.gameList + games,
                            it.title
                        )
                }

            }

            else{
                viewModel.hasNextPage =
                    pagination?.has_next_page ?: false
            }

        }

        result.onFailure {

            state.value =
                GamesError(it.message)

        }

        // This step follows both handlers, so loading ends whether the fetch succeeded or failed.
        viewModel.isLoading = false

    }

}
