package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

/** The play answer of the movie API: the streams of a movie or episode and its captions under "data". */
data class Media(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: Data?
) {
    data class Data(
        @SerializedName("streams") val streams: List<MovieFiles>?,
        @SerializedName("captions") val captions: List<SubtitleFile>?
    )
}
