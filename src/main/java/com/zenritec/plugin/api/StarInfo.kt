/*
 * Holds one cast or staff entry that Gson fills from JSON; every field may be null.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

/**
 * staffType has no SerializedName, so Gson matches it by its property name.
 */
data class StarInfo(
    @SerializedName("staffId")
    val staffId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("character")
    val character: String?,
    @SerializedName("avatarUrl")
    val avatarUrl: String?,
    val staffType: Int?
)
