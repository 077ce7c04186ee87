/*
 * Playable file record; resolutions and url must be given, and the rest default to null.
 */
package com.zenritec.plugin.api

data class MovieFiles(
    val title: String? = null,
    val streamId: String? = null,
    val resolutions: String?,
    val url: String?,
    val http_headers: Map<String, String>? = null,
    val subs: String? = null
)
