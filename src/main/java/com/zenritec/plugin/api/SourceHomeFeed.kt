/*
 * Holds home feed banners and categories; both lists default to null.
 */
package com.zenritec.plugin.api

data class SourceHomeFeed(
    val banners: List<SourceBanner>? = null,
    val categories: List<SourceCategory>? = null
)
