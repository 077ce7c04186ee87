/*
 * Gson maps the capitalized JSON key VideoAddress onto videoAddress, next to the cover image.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

data class TrailerInfo(
    @SerializedName("VideoAddress")
    val videoAddress: VideoAddress?,
    @SerializedName("cover")
    val cover: ImageInfo?
)
