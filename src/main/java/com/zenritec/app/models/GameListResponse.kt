/*
 * Wraps a list of GameList entries together with Pagination details, a platform string and a
 * String success flag.
 */
package com.zenritec.app.models

import com.zenritec.app.annotation.StableModel

@StableModel
data class GameListResponse(
    val success: String,
    val pagination: Pagination,
    val platform: String,
    val data: List<GameList>
)
