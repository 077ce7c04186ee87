package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

/** A list answer of the movie API (ranking, related movies): subjects and paging under "data". */
data class MovieApiResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: Data?
) {
    data class Data(
        @SerializedName("items") val items: List<MovieSubject>?,
        @SerializedName("pager") val pager: Pager?
    )
}
