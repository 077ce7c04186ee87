/*
 * Holds version data, where the SerializedName annotations map the JSON keys version_code and
 * link_update onto camelCase properties.
 */
package com.zenritec.app.models

import com.google.gson.annotations.SerializedName
import com.zenritec.app.ui.ModelMarker

@ModelMarker
data class AppVersionResponse(
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("link_update") val linkUpdate: String,
    @SerializedName("changelog") val changelog: String
)
