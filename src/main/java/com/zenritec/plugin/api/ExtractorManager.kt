/*
 * Keeps a process-wide registry of extractors that are unique by name, and hands a URL to the
 * newest one that matches it. loadExtractor walks a copy of the list from last to first and calls
 * getUrl on the first match only. It returns true only if that call finishes without throwing.
 */
package com.zenritec.plugin.api

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.cancellation.CancellationException

object ExtractorManager {
    private const val TAG = "ExtractorManager"

    private val extractors: CopyOnWriteArrayList<ExtractorApi> = CopyOnWriteArrayList()

    fun registerExtractor(extractor: ExtractorApi) {
        // A repeated name is ignored, so the first extractor registered under a name stays.
        if (extractors.any { it.name == extractor.name }) return
        extractors.add(extractor)
    }

    fun registerExtractors(list: List<ExtractorApi>) {
        for (extractor in list) {
            registerExtractor(extractor)
        }
    }

    fun getRegisteredNames(): List<String> = extractors.map { it.name }

    fun getExtractorCount(): Int = extractors.size

    suspend fun loadExtractor(
        url: String,
        referer: String? = null,
        subtitleCallback: (SourceSubtitle) -> Unit = {},
        videoCallback: (SourceVideo) -> Unit = {}
    ): Boolean {
        if (extractors.isEmpty()) {
            return false
        }
        val lowercaseUrl = url.lowercase()
        // Later registrations take precedence, so search from the end
        val snapshot = extractors.toList()
        // Only the newest match is tried. For example, if two extractors match and the newer one
        // throws, the result is false and the older one is never called.
        for (i in snapshot.indices.reversed()) {
            val e = snapshot.get(i)
            if (e.isMatch(lowercaseUrl)) {
                try {
                    e.getUrl(
                        url = url,
                        referer = referer,
                        subtitleCallback = subtitleCallback,
                        videoCallback = videoCallback
                    )
                    return true
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    Log.e(TAG, "Extractor ${e.name} failed: ${ex.message}", ex)
                    return false
                }
            }
        }
        return false
    }

    fun initializeExtractors() {
        extractors.size
    }

    fun unregisterAll() {
        extractors.clear()
    }

    fun unregisterBySource(sourceName: String) {
        // This is a prefix test, so a source named "Abc" also removes "AbcTwo".
        extractors.removeAll { it.name.startsWith(sourceName) }
    }
}
