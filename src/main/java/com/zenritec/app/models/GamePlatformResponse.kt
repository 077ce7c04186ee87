/*
 * Describes one game platform; Gson fills id from _id, and platform_id is an Int here, unlike
 * GameList's String platform_id.
 */
package com.zenritec.app.models

import com.google.gson.annotations.SerializedName
import com.zenritec.app.annotation.StableModel

@StableModel
data class GamePlatformResponse(
    @SerializedName("_id") val  id: String,
    val name: String,
    val image: String,
    val platform_id: Int,
    val game_url: String
)
