package com.zenritec.app.intefaces

import com.zenritec.app.models.GameListResponse
import com.zenritec.app.models.GamePlatformResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GameApiInterfaces {
    @GET("Games/Platforms")
    suspend fun getPlatform(): Response<List<GamePlatformResponse>>
    /**
     * A null page, limit or search leaves that query parameter out of the URL entirely rather than
     * sending it empty.
     */
    @GET("Games/Platform/{platform_id}")
    suspend fun getGamesByPlatform(
        @Path("platform_id") platformId: String,
        @Query("page")  page: String?,
        @Query("limit") limit: String?,
        @Query("search") search: String?
    ): Response<GameListResponse>
}
