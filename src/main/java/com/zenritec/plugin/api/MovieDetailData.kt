/*
 * Gson model of a movie detail: a subject, an optional star list and an optional resource block.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

data class MovieDetailData(
    @SerializedName("subject") val subject: MovieSubject,
    @SerializedName("stars") val stars: List<StarInfo>?,
    @SerializedName("resource") val resource: MovieDetailResource?
)
