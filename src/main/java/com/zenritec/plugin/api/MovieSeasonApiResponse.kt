/*
 * Gson-mapped envelope for a season response: an integer status code and a message wrapping a
 * SeasonResponse payload.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName
import androidx.annotation.NonNull

data class MovieSeasonApiResponse(
    @SerializedName("code")
    val code: Int,
    
    @SerializedName("message")
    @NonNull
    val message: String,
    
    @SerializedName("data")
    @NonNull
    val data: SeasonResponse
)
