/*
 * Describes one game entry, with Gson filling id from the JSON key _id while every other field
 * matches its key by name.
 */
package com.zenritec.app.models

import com.google.gson.annotations.SerializedName
import com.zenritec.app.annotation.StableModel

@StableModel
data class GameList(
    @SerializedName("_id") val id: String,
    val name: String,
    val platform_id: String,
    val download_link: String,
    val size: String,
    val image: String)
