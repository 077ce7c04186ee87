/*
 * Subtitle entry that requires language and url; languageCode, streamId and subsGroupLabel default
 * to null.
 */
package com.zenritec.plugin.api

data class SourceSubtitle(
    val language: String,
    val url: String,
    val languageCode: String? = null,
    val streamId: String? = null,
    val subsGroupLabel: String? = null
)
