/*
 * Robolectric tests of NewPipeService against the local AppServer: trending paging, the shorts
 * filter, stream details, and results for an unreachable base address or an unknown video. The
 * service gets the application context once, in init, before any test calls it. The tests steer it
 * through the "app.youtube.base" system property, and the After hook points that property back at
 * this test's server whatever a test left in it.
 */
package com.zenritec.app.miniyoutube

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.services.miniyoutube.NewPipeService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewPipeServiceTest {
    private val server = AppServer.start()

    init {
        // setup receives the application context before any service call in the test methods.
        NewPipeService.setup(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() {
        server.stop()
        // Whatever the failure test set, app.youtube.base is left pointing at this run's server
        // address.
        System.setProperty("app.youtube.base", server.baseUrl())
    }

    @Test
    fun trendingPagesThroughTheCatalogueMostViewedFirst() = runBlocking {
        val first = NewPipeService.getTrendingVideos()
        val second = NewPipeService.getNextTrendingPage()
        val end = NewPipeService.getNextTrendingPage()
        // Two full pages of 6 and then an empty page mark the end of the catalogue, so it holds 12
        // items in all.
        assertEquals(listOf(6, 6, 0), listOf(first.size, second.size, end.size))
        assertEquals("Trending Indonesia Minggu Ini", first.first().name)
        val views = (first + second).map { it.viewCount }
        // Comparing the views with their descending sort checks the order across the page boundary
        // as well as within each page.
        assertEquals(views.sortedDescending(), views)
    }

    @Test
    fun shortsAreAMinuteAtMostAndStreamInfoCarriesTheLocalStream() = runBlocking {
        // The range 1..60 rules out zero-length entries as well as anything longer than a minute.
        assertTrue(NewPipeService.getShortsVideos().all { it.duration in 1..60 })
        // The watch URL is built on the server's base, so vid00005 resolves to the server's local
        // media file.
        val info = NewPipeService.getVideoDetails(server.baseUrl() + "youtube/watch?v=vid00005")!!
        assertEquals(listOf(server.baseUrl() + "youtube/media/vid00005.wav"), info.videoStreams.map { it.content })
        assertEquals(listOf("Shorts Trik Masak Telur", "Nasi Goreng Kampung Cepat"), info.relatedItems.take(2).map { it.name })
    }

    @Test
    fun onlyALocalServiceIsAskedAndFailuresGiveEmptyResults() = runBlocking {
        // With a base outside the local server, the search gives an empty list rather than
        // throwing.
        System.setProperty("app.youtube.base", "http://example.com/")
        assertEquals(emptyList<Any>(), NewPipeService.searchVideos("musik"))
        System.setProperty("app.youtube.base", server.baseUrl())
        // An id the server does not know gives null details.
        assertEquals(null, NewPipeService.getVideoDetails(server.baseUrl() + "youtube/watch?v=missing"))
    }
}
