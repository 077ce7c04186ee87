package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

/** Where a trailer's video is and how long it runs (seconds). */
data class VideoAddress(
    @SerializedName("url") val url: String?,
    @SerializedName("duration") val duration: Int?
)
