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
        // The main URL matches at the start of the host or after one of its dots, up to a boundary.
        val hostEnd = normalizedUrl.indexOfAny(charArrayOf('/', '?', '#')).let { if (it < 0) normalizedUrl.length else it }
        return (0 until hostEnd).any { i ->
            (i == 0 || normalizedUrl[i - 1] == '.') && normalizedUrl.startsWith(normalizedMain, i) &&
                normalizedUrl.getOrNull(i + normalizedMain.length).let { it == null || it in "/?#:" }
        }
    }

    abstract suspend fun getUrl(
        url: String,
        referer: String? = null,
        subtitleCallback: (SourceSubtitle) -> Unit,
        videoCallback: (SourceVideo) -> Unit,
    )
}
