package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

/** The rows of a home feed (banners and subject rows), in display order. */
data class HomeFeedResponse(
    @SerializedName("page") val page: Int,
    @SerializedName("items") val items: List<OperatingItem>?
)
