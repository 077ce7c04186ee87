/*
 * Holds a radio category for both Gson and kotlinx.serialization; each renamed field carries both
 * annotations so that either library maps the icon and order keys.
 */
package com.zenritec.app.models.radio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RadioCategory(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,

    @SerialName("icon")
    @SerializedName("icon")
    val iconResName: String = "",

    @SerialName("order")
    @SerializedName("order")
    val orderIndex: Int = 0,
)
