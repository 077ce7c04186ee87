/*
 * Holds a category's channel entry for Gson: id, name and image are required, and the rest are
 * optional playback, DRM and header details.
 */
package com.zenritec.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keys _id and http_header map to id and http_headers; the no-arg constructor leaves the last four
 * fields at their defaults.
 */
@Keep
data class ChannelByCategory(
    @SerializedName("_id") val id: String,
    val name: String,
    val image: String,
    val link: String? = null,
    val group: String? = null,
    val drm_scheme: String? = null,
    val drm_key: String? = null,
    val channel_extension: String? = null,
    val user_agent: String? = null,
    @SerializedName("http_header") val http_headers: Map<String, String>? = null,
    val drm_headers: Map<String, String>? = null,
    val premium: Boolean? = false,
    val is_cbcs: Boolean? = null
) {
    // No-argument constructor with empty identifiers, used when the object is created without data
    constructor() : this("", "", "", null, null, null, null, null, null)
}
