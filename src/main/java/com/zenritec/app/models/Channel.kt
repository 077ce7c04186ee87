/*
 * Holds one channel as Gson reads it from JSON, with each field bound to its snake_case key.
 */
package com.zenritec.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Of the six fields, only licenseUrl is declared nullable.
 */
@Keep
data class Channel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("stream_url")
    val streamUrl: String,
    @SerializedName("drm_scheme")
    val drmScheme: String,
    @SerializedName("license_url")
    val licenseUrl: String?
)
