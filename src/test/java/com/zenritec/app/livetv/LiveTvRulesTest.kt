/*
 * Checks the live TV rules against the local server, without any screen. Channel links come back
 * encrypted and ChannelCipher.decrypt restores them, and next and previous wrap round a category.
 * EpgRepository gives a channel the programme of the current hour. A premium channel is refused
 * until the account is made premium. The premium test writes a token into the storage the HTTP
 * client reads and blanks it at the end, so other tests in the run see an empty token again.
 */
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
import stubserver.AccountStore
import stubserver.AppServer
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.ui.AppGlobals
import org.junit.Assert.assertTrue
import stubserver.LiveTvRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveTvRulesTest {
    private val server: AppServer = LiveTvTestSupport.start()
    private val repository = LiveTVRepository.getInstance()

    @Test
    fun channelLinksDecryptWithTheKeyOfTheRun() {
        val link = runBlocking { repository.getChannelDetail("ch-4") }.getOrThrow().link!!
        // The link as served is not the plain playlist URL, yet it decrypts to exactly that URL.
        assertNotEquals(server.baseUrl() + "LiveTV/stream/ch-4/playlist.m3u8", link)
        assertEquals(server.baseUrl() + "LiveTV/stream/ch-4/playlist.m3u8", ChannelCipher.decrypt(link))
        // Encrypting and then decrypting gives back the same text, for a non-HTTP scheme too.
        assertEquals("rtmp://a/b", ChannelCipher.decrypt(ChannelCipher.encrypt("rtmp://a/b")))
        // A plain https URL is returned unchanged by decrypt.
        assertEquals("https://plain.example/x", ChannelCipher.decrypt("https://plain.example/x"))
        // Input that does not decrypt gives null rather than an exception.
        assertNull(ChannelCipher.decrypt("00ff:1234"))
    }

    @Test
    fun nextAndPreviousWrapRoundTheCategory() = runBlocking {
        // Next from the last news channel ch-3 wraps to ch-1. In the category of ch-4 and ch-5,
        // next from ch-5 gives ch-4 and previous from ch-4 gives ch-5.
        assertEquals("ch-1", repository.nextPrevChannel("ch-3", "next").getOrThrow().id)
        assertEquals("ch-4", repository.nextPrevChannel("ch-5", "next").getOrThrow().id)
        assertEquals("ch-5", repository.nextPrevChannel("ch-4", "prev").getOrThrow().id)
        // The previous of the first news channel is the premium one, which an unpaid account may not watch.
        assertTrue(repository.nextPrevChannel("ch-1", "prev").isFailure)
    }

    @Test
    fun guideGivesEachChannelItsProgrammeOfTheHour() {
        // The guide is loaded here through MovieCatalogViewModel.loadMoreMovies. The wait lasts
        // until EpgRepository holds programmes and isLoadingMore is false.
        val viewModel = MovieCatalogViewModel()
        viewModel.loadMoreMovies()
        LiveTvTestSupport.waitFor { EpgRepository.programsByChannel.isNotEmpty() && !viewModel.isLoadingMore.value }
        val now = System.currentTimeMillis()
        // The guide is looked up by channel name: "Local News" is compared with ch-1's programme
        // and "Cartoon Time (HD)" with ch-6's. LiveTvRoutes works out each expected title for the
        // same instant.
        assertEquals(LiveTvRoutes.programmeAt(server, "ch-1", now), EpgRepository.getCurrentProgram("Local News")!!.title)
        assertEquals(LiveTvRoutes.programmeAt(server, "ch-6", now), EpgRepository.getCurrentProgram("Cartoon Time (HD)")!!.title)
        // A name with no guide entry gives null.
        assertNull(EpgRepository.getCurrentProgram("Unknown Channel"))
    }

    /** The storage the app's HTTP client reads the session token from. */
    private fun tokenStorage() = FlutterSecureStorage(AppGlobals.context, emptyMap())

    @Test
    fun premiumChannelPlaysOnlyForAPremiumAccount() = runBlocking {
        // With no usable session, the failure carries this exact message.
        assertEquals("Premium content: this account has no premium package", repository.getChannelDetail("ch-3").exceptionOrNull()!!.message)
        val store = AccountStore.of(server)
        val account = store.createAccount("Viewer", "viewer@example.test", "0800", "secret1")
        // A token for a new account that is not premium is not enough.
        tokenStorage().write("token", store.issueToken(account, true))
        assertTrue(repository.getChannelDetail("ch-3").isFailure)
        // Once the server marks the account premium, the same call succeeds for the same token.
        store.setPremium(account, true, "2099-01-01")
        assertEquals("ch-3", repository.getChannelDetail("ch-3").getOrThrow().id)
        // Blanks the token so the session does not carry over to other tests.
        tokenStorage().write("token", "")
    }
}
