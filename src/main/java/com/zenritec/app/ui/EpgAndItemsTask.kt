/*
 * Runs one of several suspend bodies chosen by variant: fetching the Choreographer, no-ops,
 * refreshing a cached program guide, or paging through the default YouTube kiosk with the NewPipe
 * extractor. Item loading stores the next page reference in AppInitializer.config, so the
 * first-page load must run before any continuation, which returns empty without it. The guide
 * refresh works on shared EpgRepository state: programsByChannel, lastRefresh and a refreshing
 * flag that turns away overlapping calls.
 */
package com.zenritec.app.ui

import android.util.Log
import android.view.Choreographer
import java.net.HttpURLConnection
import java.net.URL
import org.schabi.newpipe.extractor.ServiceList
import org.schabi.newpipe.extractor.stream.StreamInfoItem

/**
 * Suspend bodies selected by [variant]: the calling thread's [Choreographer], two bodies that
 * do nothing, the EPG refresh, and the following and first pages of the item list.
 */
class EpgAndItemsTask(val variant: Int) : suspend (Any?) -> Any? {

    /**
     * No body suspends. Variants 3 and above do blocking network I/O on whatever dispatcher the
     * caller uses.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (variant) {
        // Choreographer.getInstance needs a Looper on the current thread and throws
        // IllegalStateException without one.
        0 -> Choreographer.getInstance()
        1 -> Unit
        2 -> Unit
        3 -> refreshEpg()
        // Variant 4 continues from the stored page. Every other value outside 0 to 4 loads the
        // first page.
        4 -> loadCachedItems()
        else -> loadInitialItems()
    }

    private fun loadInitialItems(): List<StreamInfoItem> {
        AppInitializer.initialize()
        return try {
            // fetchPage must run before initialPage is read.
            val c = ServiceList.YouTube.kioskList.defaultKioskExtractor.also { it.fetchPage() }
            val page = c.initialPage
            // Saves the continuation for loadCachedItems. A null nextPage makes the next
            // continuation return empty.
            AppInitializer.config = page.nextPage
            page.items.filterIsInstance<StreamInfoItem>()
        } catch (e: Exception) {
            // Any failure, network or parsing, yields an empty list instead of propagating.
            emptyList()
        }
    }

    private fun loadCachedItems(): List<StreamInfoItem> {
        AppInitializer.initialize()
        return try {
            // With no stored page there is nothing to continue, so this returns before any network
            // call.
            val token = AppInitializer.config ?: return emptyList()
            val c = ServiceList.YouTube.kioskList.defaultKioskExtractor.also { it.fetchPage() }
            val page = c.getPage(token)
            AppInitializer.config = page.nextPage
            page.items.filterIsInstance<StreamInfoItem>()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun refreshEpg(): Boolean {
        val now = System.currentTimeMillis()
        // The cache is fresh only when it is non-empty and under 6 hours old: 6 * 60 * 60 * 1000 =
        // 21,600,000 ms.
        val cacheFresh = EpgRepository.programsByChannel.isNotEmpty() &&
            (now - EpgRepository.lastRefresh) < 6L * 60 * 60 * 1000
        if (cacheFresh) return true
        // A refresh already in progress makes this call return false at once instead of waiting.
        if (EpgRepository.refreshing) return false
        EpgRepository.refreshing = true

        return try {
            // The guide's address is a setting of the run (app.epg.url), else the public guide.
            var u = System.getProperty("app.epg.url") ?: "https://iptv-epg.org/files/epg-id.xml"
            var c = (URL(u).openConnection() as HttpURLConnection).apply {
                connectTimeout = 15_000
                readTimeout = 30_000
                instanceFollowRedirects = true
                setRequestProperty(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36"
                )
                setRequestProperty("Accept-Encoding", "identity")
            }
            var code = c.responseCode
            // One redirect hop is followed by hand, covering redirects that switch between http
            // and https, which instanceFollowRedirects does not follow. A second redirect leaves a
            // 3xx code and fails the check below.
            if (code in 301..308) {
                val loc = c.getHeaderField("Location")
                if (!loc.isNullOrEmpty()) {
                    c.disconnect()
                    u = loc
                    c = (URL(u).openConnection() as HttpURLConnection).apply {
                        connectTimeout = 15_000
                        readTimeout = 30_000
                        instanceFollowRedirects = true
                        setRequestProperty(
                            "User-Agent",
                            "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36"
                        )
                        setRequestProperty("Accept-Encoding", "identity")
                    }
                    code = c.responseCode
                }
            }
            // Every exit path resets refreshing. Otherwise each later call would return false
            // forever.
            if (code != HttpURLConnection.HTTP_OK) {
                Log.w("EpgRepository", "HTTP $code")
                c.errorStream?.close()
                c.disconnect()
                EpgRepository.refreshing = false
                return false
            }
            // The parsed map replaces the whole cache, and lastRefresh is stamped only after a
            // successful parse.
            val result = EpgRepository.parseEpg(c.inputStream)
            EpgRepository.programsByChannel = result
            EpgRepository.lastRefresh = System.currentTimeMillis()
            result.size
            result.values.forEach { it.size }
            EpgRepository.refreshing = false
            true
        } catch (e: Exception) {
            Log.e("EpgRepository", "Fetch EPG failed: ${e.message}")
            EpgRepository.refreshing = false
            false
        }
    }
}
