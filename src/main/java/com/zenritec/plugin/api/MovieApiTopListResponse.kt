package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

/** The top-list answer of the movie API. */
data class MovieApiTopListResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: TopListResponse?
)
