/*
 * Pairs a device id with the names of its supported DRM schemes, which Gson serializes under
 * snake_case keys.
 */
package com.zenritec.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DrmCapabilitiesRequest(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("supported_schemes")
    val supportedSchemes: List<String>
)
