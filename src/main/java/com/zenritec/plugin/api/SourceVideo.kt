package com.zenritec.plugin.api

/**
 * 视频源数据类
 */
data class SourceVideo(
    val title: String? = null,
    val url: String,
    val quality: String? = null,
    val headers: Map<String, String>? = null,
    val streamId: String? = null,
    val subsGroupLabel: String? = null
)
