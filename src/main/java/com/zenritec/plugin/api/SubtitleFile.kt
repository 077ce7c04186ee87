package com.zenritec.plugin.api

/**
 * 字幕文件数据类
 */
data class SubtitleFile(
    val lang: String,
    val url: String,
    val lan: String?,
    val streamId: String? = null,
    val subs: String? = null
)
