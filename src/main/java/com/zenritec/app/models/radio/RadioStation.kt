package com.zenritec.app.models.radio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One radio station, readable both by Gson and by kotlinx.serialization. */
@Keep
@Serializable
data class RadioStation(
    @SerializedName("id")                                              val id: String,
    @SerializedName("name")                                            val name: String,
    @SerializedName("call_sign")         @SerialName("call_sign")      val callSign: String = "",
    @SerializedName("frequency")                                       val frequency: String,
    @SerializedName("frequency_mhz")     @SerialName("frequency_mhz")  val frequencyMhz: Float = 0f,
    @SerializedName("city")                                            val city: String,
    @SerializedName("province")                                        val province: String = "",
    @SerializedName("logo_url")          @SerialName("logo_url")       val logoUrl: String = "",
    @SerializedName("stream_url")        @SerialName("stream_url")     val streamUrl: String,
    @SerializedName("backup_stream_url") @SerialName("backup_stream_url") val backupStreamUrl: String? = null,
    @SerializedName("category_id")       @SerialName("category_id")    val categoryId: String = "pop",
    @SerializedName("bitrate_kbps")      @SerialName("bitrate_kbps")   val bitrateKbps: Int = 128,
    @SerializedName("stream_type")       @SerialName("stream_type")    val streamType: String = "mp3",
    // Position of this station on the dial, in degrees.
    @SerializedName("dial_angle_deg")    @SerialName("dial_angle_deg") val dialAngleDeg: Float = 0f,
    @SerializedName("order_priority")    @SerialName("order_priority") val orderPriority: Int = 0
)
