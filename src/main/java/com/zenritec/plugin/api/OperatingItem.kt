/*
 * Holds one operating entry parsed by Gson: a required type and title, plus optional subjects,
 * banner, position, filters and links.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

data class OperatingItem(
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("subjects") val subjects: List<MovieSubject>?,
    @SerializedName("banner") val banner: Banner?,
    val url: String?,
    @SerializedName("position") val position: Int?,
    @SerializedName("opId") val opId: String?,
    @SerializedName("filters") val filters: List<Any>?,
    @SerializedName("genreTopId") val genreTopId: String?,
    @SerializedName("deepLink") val deepLink: String?
)
