package com.zenritec.app.plugins

import com.zenritec.app.App
import com.zenritec.app.plugins.PluginModelAdapter.toHomeFeedResponse
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSessionData
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSubject
import com.zenritec.plugin.api.ExtractorManager
import com.zenritec.plugin.api.MovieType
import com.zenritec.plugin.api.SourceSubtitle
import com.zenritec.plugin.api.SourceVideo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppServer
import stubserver.MovieRoutes

/** Home feed, detail with seasons, and the links of an episode resolved by the extractor the plugin registered. */
@RunWith(RobolectricTestRunner::class)
class MovieDetailLinksTest {
    private lateinit var server: AppServer

    @Before
    fun start() = runBlocking {
        server = AppServer.start()
        StubPluginFile.publish(server.baseUrl(), StubPluginFile.build(server.baseUrl(), "1"), "1")
        val repository = PluginRepository()
        assertTrue(repository.installPlugin(repository.fetchRepository(server.baseUrl() + "plugins/repo.json")!!.plugins[0], App.instance))
    }

    @After
    fun stop() {
        PluginManager.deleteAllPlugins()
        ExtractorManager.unregisterAll()
        server.stop()
    }

    @Test
    fun homeFeedBecomesBannerAndSubjectRows() = runBlocking {
        val feed = PluginManager.getActiveSource()!!.getHomeFeed(1)!!.toHomeFeedResponse()
        val items = feed.data.items!!
        assertEquals(listOf("Red Signal", "Northern Station"), items[0].banner!!.banners.map { it.subject!!.title })
        assertEquals(listOf("Action", "Drama", "Series"), items.drop(1).map { it.title })
        assertEquals(listOf(1, 2, 3), items.drop(1).map { it.position })
    }

    @Test
    fun seriesDetailHasSeasonsAndAnEpisodePlaysThroughTheExtractor() = runBlocking {
        val source = PluginManager.getActiveSource()!!
        val detail = source.getMovieDetail("s1")!!
        assertEquals(MovieType.SERIES, detail.type)
        assertEquals("Northern Station", detail.toMovieSubject().title)
        val seasons = source.getSeasonInfo("s1")!!.map { it.toMovieSessionData() }
        assertEquals(listOf(1, 2), seasons.map { it.session })
        assertEquals(listOf(1, 2), seasons[1].episodes)

        // What the player does: the source's links, each resolved by the extractor for its host.
        val links = mutableListOf<SourceVideo>()
        assertTrue(source.loadLinks("s1", 2, 1, {}, { links += it }))
        val videos = mutableListOf<SourceVideo>()
        val subtitles = mutableListOf<SourceSubtitle>()
        for (link in links) assertTrue(ExtractorManager.loadExtractor(link.url, link.headers?.get("Referer"), { subtitles += it }, { videos += it }))
        assertEquals(server.baseUrl() + "media/s1-s2e1-720p.m3u8", videos.first().url)
        assertEquals(listOf("720p", "360p"), videos.map { it.quality })
        assertEquals("en", subtitles.single().languageCode)
        assertEquals(listOf("s1-s2e1"), server.part<MovieRoutes.Data>("movies") { error("no movie data") }.played)

        // An episode the series doesn't have gives no link.
        assertFalse(runCatching { source.loadLinks("s1", 2, 3, {}, {}) }.getOrDefault(false))
    }
}
