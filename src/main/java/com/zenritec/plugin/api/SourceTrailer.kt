package com.zenritec.plugin.api

/**
 * 预告片数据类
 */
data class SourceTrailer(
    val url: String,
    val coverUrl: String? = null,
    val duration: Int? = null
)
