/*
 * Gson envelope for search results: code, message and a SearchResponse data body.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

data class MovieSearchResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: SearchResponse
)
