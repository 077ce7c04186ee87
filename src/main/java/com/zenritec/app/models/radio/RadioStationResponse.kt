/*
 * Holds a radio catalogue of categories and stations for both Gson and kotlinx.serialization;
 * absent fields fall back to version 1 and empty lists.
 */
package com.zenritec.app.models.radio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RadioStationResponse(
    @SerializedName("version")
    val version: Int = 1,
    @SerializedName("categories")
    val categories: List<RadioCategory> = emptyList(),
    @SerializedName("stations")
    val stations: List<RadioStation> = emptyList()
)
