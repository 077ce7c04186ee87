package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

/** The detail answer of the movie API. */
data class MovieDetailApiResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: MovieDetailData?
)
