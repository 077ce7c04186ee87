/*
 * Forwards live-TV requests one-to-one to the injected ApiInterfaces and hands back the Retrofit
 * Response unchanged, so HTTP errors and null bodies are for callers to handle. Every method
 * suspends and needs a coroutine. create() wires in the interface from ApiClient.
 */
package com.zenritec.app.services

import com.zenritec.app.intefaces.ApiInterfaces
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.SearchChannel
import n8.ApiClient
import retrofit2.Response

class LiveTVService(private val apiInterface: ApiInterfaces) {

    suspend fun getCategoryTv(): Response<List<CategoryTV>> {
        return apiInterface.getCategoryTv()
    }

    suspend fun getChannelByCategory(category_id : String): Response<List<ChannelByCategory>> {
        return apiInterface.getChannelByCategory(category_id)
    }

    /**
     * Yields one ChannelByCategory, the same type used for each entry of the category list.
     */
    suspend fun channelDetail(channelId : String): Response<ChannelByCategory> {
        return apiInterface.channelDetail(channelId)
    }

    suspend fun searchChannel(search_term: String): Response<List<SearchChannel>> {
        return apiInterface.searchChannel(search_term)
    }

    /**
     * The arguments are swapped on the way through: the interface method takes action first and
     * channelId second.
     */
    suspend fun nextPrevChannelDetail(channelId: String, action: String): Response<ChannelByCategory> {
        return apiInterface.NextPrevChannelDetail(action, channelId)
    }



    companion object {
        fun create() : LiveTVService{
            // This is the same interface source that AppUpdateService.create() uses.
            val apiService = ApiClient.getApiInterfaces()
            return LiveTVService(apiService)
        }

    }
}
