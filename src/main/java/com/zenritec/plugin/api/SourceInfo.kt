/*
 * Source metadata: only id and name are required; language defaults to "multi".
 */
package com.zenritec.plugin.api

data class SourceInfo(
    val id: String,
    val name: String,
    val language: String = "multi",
    val baseUrl: String = "",
    val iconUrl: String? = null,
    val requiresWebView: Boolean = false
)
