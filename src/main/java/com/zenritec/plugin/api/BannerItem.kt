/*
 * One banner entry: its image, plus an optional subject and subject type.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

data class BannerItem(
    @SerializedName("image") val image: ImageInfo,
    @SerializedName("subject") val subject: MovieSubject?,
    @SerializedName("subjectType") val subjectType: Int?
)
