/*
 * Wraps the list of channels found under the JSON key channels.
 */
package com.zenritec.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChannelResponse(
    @SerializedName("channels")
    val channels: List<Channel>
)
