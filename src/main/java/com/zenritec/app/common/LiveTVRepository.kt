package com.zenritec.app.common

import android.content.Context
import com.google.gson.Gson
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.SearchChannel
import com.zenritec.app.services.LiveTVService
import com.zenritec.app.ui.ChannelCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

/**
 * The live TV data of the server (categories, channels by category, search, channel detail and
 * next/previous channel) through LiveTVService, each call's outcome as a Result: a failed call carries
 * the server's message (the "msg" or "message" of its error body) or the HTTP status.
 */
class LiveTVRepository private constructor(private val service: LiveTVService) {

    suspend fun getCategories(): Result<List<CategoryTV>> = call { service.getCategoryTv() }

    suspend fun getChannels(categoryId: String): Result<List<ChannelByCategory>> = call { service.getChannelByCategory(categoryId) }

    suspend fun searchChannels(term: String): Result<List<SearchChannel>> = call { service.searchChannel(term) }

    suspend fun getChannelDetail(channelId: String): Result<ChannelByCategory> = call { service.channelDetail(channelId) }

    suspend fun nextPrevChannel(channelId: String, action: String): Result<ChannelByCategory> =
        call { service.nextPrevChannelDetail(channelId, action) }

    /**
     * A channel to play: its detail from the server (which refuses what the account may not watch), its link
     * decrypted, and it is remembered as the last channel ("channel_prefs"/"channel_data").
     */
    suspend fun openChannel(context: Context, result: Result<ChannelByCategory>): Result<ChannelByCategory> = result.map { channel ->
        val resolved = channel.copy(link = ChannelCipher.decrypt(channel.link) ?: channel.link)
        context.getSharedPreferences("channel_prefs", Context.MODE_PRIVATE).edit()
            .putString("channel_data", Gson().toJson(resolved)).apply()
        resolved
    }

    private suspend fun <T> call(request: suspend () -> Response<T>): Result<T> = withContext(Dispatchers.IO) {
        try {
            val response = request()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                val text = response.errorBody()?.string()
                val message = try {
                    text?.let { JSONObject(it).run { optString("msg").ifEmpty { optString("message") } } }
                } catch (e: Exception) { null }
                Result.failure(Exception(message?.takeIf { it.isNotEmpty() } ?: "HTTP ${response.code()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        @Volatile
        private var instance: LiveTVRepository? = null

        fun getInstance(): LiveTVRepository =
            instance ?: synchronized(this) { instance ?: LiveTVRepository(LiveTVService.create()).also { instance = it } }
    }
}
