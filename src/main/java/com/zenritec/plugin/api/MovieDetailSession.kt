/*
 * Gson model of one entry in seasons; se, maxEp and allEp are all nullable.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

data class MovieDetailSession(
    @SerializedName("se") val se: Int?,
    @SerializedName("maxEp") val maxEp: Int?,
    @SerializedName("allEp") val allEp: String?
)
