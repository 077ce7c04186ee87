/*
 * Checks ExtractorManager's registry: which registered extractor a URL's host selects, that a
 * throwing extractor yields false instead of an exception, and that removal by source takes every
 * name with that prefix.
 */
package com.zenritec.plugin.api

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExtractorManagerTest {
    /**
     * A test extractor that either throws or hands back one video titled with its name, so the
     * result shows which extractor answered.
     */
    private class HostExtractor(override val name: String, override val mainUrl: String, val fail: Boolean = false) : ExtractorApi() {
        override suspend fun getUrl(url: String, referer: String?, subtitleCallback: (SourceSubtitle) -> Unit, videoCallback: (SourceVideo) -> Unit) {
            if (fail) throw IllegalStateException("down")
            videoCallback(SourceVideo(title = name, url = "$url/master.m3u8"))
        }
    }

    /**
     * The registry lives on across tests, so it is emptied after every one.
     */
    @After
    fun clear() = ExtractorManager.unregisterAll()

    @Test
    fun laterExtractorForTheHostResolvesTheVideo() = runBlocking {
        ExtractorManager.registerExtractors(listOf(HostExtractor("First", "https://www.video.example"), HostExtractor("Second", "video.example/")))
        ExtractorManager.registerExtractor(HostExtractor("First", "other.example"))
        // Registering a second First leaves the names unchanged, so a repeated name adds no entry.
        assertEquals(listOf("First", "Second"), ExtractorManager.getRegisteredNames())

        val videos = mutableListOf<SourceVideo>()
        assertTrue(ExtractorManager.loadExtractor("https://cdn.video.example/e/1", videoCallback = { videos += it }))
        // Second's mainUrl "video.example/" is expected to match the host cdn.video.example
        // despite its trailing slash and missing scheme.
        assertEquals(listOf(SourceVideo(title = "Second", url = "https://cdn.video.example/e/1/master.m3u8")), videos)
        assertFalse(ExtractorManager.loadExtractor("https://unknown.example/e/1"))
    }

    @Test
    fun failingExtractorGivesFalseAndSourceRemovalDropsByPrefix() = runBlocking {
        ExtractorManager.registerExtractors(listOf(HostExtractor("SiteA", "a.example", fail = true), HostExtractor("SiteA-mirror", "b.example"), HostExtractor("Other", "c.example")))
        assertFalse(ExtractorManager.loadExtractor("https://a.example/v"))
        ExtractorManager.unregisterBySource("SiteA")
        // SiteA and SiteA-mirror both start with SiteA, so only Other remains.
        assertEquals(listOf("Other"), ExtractorManager.getRegisteredNames())
    }
}
