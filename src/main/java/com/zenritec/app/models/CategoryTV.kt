/*
 * Category holding a name, with its id read from the JSON key _id.
 */
package com.zenritec.app.models

import com.google.gson.annotations.SerializedName
import com.zenritec.app.ui.ModelMarker

@ModelMarker
data class CategoryTV(
    @SerializedName("_id") val id: String,
    val name: String
)
