/*
 * Gson envelope for the home feed: code, message and a HomeFeedResponse data body.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

data class MovieHomeFeedResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: HomeFeedResponse
)
