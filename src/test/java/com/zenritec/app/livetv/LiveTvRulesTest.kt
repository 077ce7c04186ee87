package com.zenritec.app.livetv

import com.zenritec.app.common.LiveTVRepository
import com.zenritec.app.ui.ChannelCipher
import com.zenritec.app.ui.EpgRepository
import com.zenritec.app.ui.MovieCatalogViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppServer
import stubserver.LiveTvRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveTvRulesTest {
    private val server: AppServer = LiveTvTestSupport.start()
    private val repository = LiveTVRepository.getInstance()

    @Test
    fun channelLinksDecryptWithTheKeyOfTheRun() {
        val link = runBlocking { repository.getChannelDetail("ch-4") }.getOrThrow().link!!
        assertNotEquals(server.baseUrl() + "LiveTV/stream/ch-4/playlist.m3u8", link)
        assertEquals(server.baseUrl() + "LiveTV/stream/ch-4/playlist.m3u8", ChannelCipher.decrypt(link))
        assertEquals("rtmp://a/b", ChannelCipher.decrypt(ChannelCipher.encrypt("rtmp://a/b")))
        assertEquals("https://plain.example/x", ChannelCipher.decrypt("https://plain.example/x"))
        assertNull(ChannelCipher.decrypt("00ff:1234"))
    }

    @Test
    fun nextAndPreviousWrapRoundTheCategory() = runBlocking {
        assertEquals("ch-1", repository.nextPrevChannel("ch-3", "next").getOrThrow().id)
        assertEquals("ch-3", repository.nextPrevChannel("ch-1", "prev").getOrThrow().id)
        assertEquals("ch-5", repository.nextPrevChannel("ch-4", "next").getOrThrow().id)
    }

    @Test
    fun guideGivesEachChannelItsProgrammeOfTheHour() {
        val viewModel = MovieCatalogViewModel()
        viewModel.loadMoreMovies()
        LiveTvTestSupport.waitFor { EpgRepository.programsByChannel.isNotEmpty() && !viewModel.isLoadingMore.value }
        val now = System.currentTimeMillis()
        assertEquals(LiveTvRoutes.programmeAt(server, "ch-1", now), EpgRepository.getCurrentProgram("Local News")!!.title)
        assertEquals(LiveTvRoutes.programmeAt(server, "ch-6", now), EpgRepository.getCurrentProgram("Cartoon Time (HD)")!!.title)
        assertNull(EpgRepository.getCurrentProgram("Unknown Channel"))
    }
}
