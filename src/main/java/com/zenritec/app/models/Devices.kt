/*
 * Holds one device record with its model, maker, build, OS and app versions, IP address, TV and
 * linked flags and last activity; Gson fills id from the JSON key _id.
 */
package com.zenritec.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Devices(
    @SerializedName("_id")
    val id: String,
    val device_id: String,
    val device_model: String,
    val device_manufacturer: String,
    val build_version: String,
    val os_version: String,
    val app_version: String,
    val ip_address: String,
    val is_tv : Boolean = false,
    val linked : Boolean = false,
    val last_active: String,
)
