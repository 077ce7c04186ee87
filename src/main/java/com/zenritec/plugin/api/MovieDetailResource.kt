/*
 * Gson model of a detail resource block with optional seasons, source and uploadBy values.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

data class MovieDetailResource(
    @SerializedName("seasons") val seasons: List<MovieDetailSession>?,
    @SerializedName("source") val source: String?,
    @SerializedName("uploadBy") val uploadBy: String?
)
