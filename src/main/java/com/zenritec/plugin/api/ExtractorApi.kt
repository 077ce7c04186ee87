package com.zenritec.plugin.api

/**
 * Base class for extractors.
 * Extractors resolve URLs into video and subtitle sources via callbacks.
 */
abstract class ExtractorApi {
    abstract val mainUrl: String
    abstract val name: String

    open val requiresReferer: Boolean = false

    open fun isMatch(url: String): Boolean {
        val normalizedMain = mainUrl.lowercase()
            .removePrefix("https://")
            .removePrefix("http://")
            .removePrefix("www.")
            .removeSuffix("/")
        val normalizedUrl = url.lowercase()
            .removePrefix("https://")
            .removePrefix("http://")
            .removePrefix("www.")
        return normalizedUrl.startsWith(normalizedMain) ||
            normalizedUrl.contains(".$normalizedMain")
    }

    abstract suspend fun getUrl(
        url: String,
        referer: String? = null,
        subtitleCallback: (SourceSubtitle) -> Unit,
        videoCallback: (SourceVideo) -> Unit,
    )
}
