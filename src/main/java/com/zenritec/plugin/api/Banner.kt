/*
 * Holds the banner items read from the JSON banners field.
 */
package com.zenritec.plugin.api

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("banners") val banners: List<BannerItem>
)
