package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

/** An image of the movie data (cover, banner, avatar): its address. */
data class ImageInfo(
    @SerializedName("url") val url: String?
)
