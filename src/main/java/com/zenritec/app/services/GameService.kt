/*
 * Passes game-catalogue requests to a GameApiInterfaces instance and returns the raw Retrofit
 * Response. Status checks and body parsing are left to callers.
 */
package com.zenritec.app.services

import Eb.a_2
import com.zenritec.app.intefaces.GameApiInterfaces
import com.zenritec.app.models.GameListResponse
import com.zenritec.app.models.GamePlatformResponse
import n8.ApiClient
import retrofit2.Response

class GameService(private val apiInterface: GameApiInterfaces) {

    suspend fun getPlatform(): Response<List<GamePlatformResponse>> {
        return apiInterface.getPlatform()
    }

    /**
     * page, limit and search default to strings returned by a_2.a. Callers may pass null
     * explicitly, and it is forwarded as is.
     */
    suspend fun getGamesByPlatform(
        platform_id: String,
        page: String? = a_2.a(-5442602314769447462L),
        limit: String? = a_2.a(-5442602323359382054L),
        search: String? = a_2.a(-5442602336244283942L)
    ): Response<GameListResponse> {
        return apiInterface.getGamesByPlatform(platform_id, page, limit, search)
    }


    companion object {
        fun create() : GameService{
            // The cast throws ClassCastException at creation if the value held by
            // ApiClient.gameApiInterfaces is not a GameApiInterfaces.
            val apiService = ApiClient.gameApiInterfaces.value as GameApiInterfaces
            return GameService(apiService)
        }

    }
}
