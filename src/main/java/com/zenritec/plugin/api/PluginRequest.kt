package com.zenritec.plugin.api

/**
 * 插件 HTTP 请求
 */
data class PluginRequest(
    val url: String,
    val headers: Map<String, String>? = null,
    val body: String? = null,
    val timeoutMs: Int? = null,
    val followRedirects: Boolean = true
)
