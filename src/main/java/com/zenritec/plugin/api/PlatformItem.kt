/*
 * Gson-mapped platform name and uploader, each of which may be null.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

data class PlatformItem(
    @SerializedName("name") val name: String?,
    @SerializedName("uploadBy") val uploadBy: String?
)
