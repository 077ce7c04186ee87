/*
 * Drives MiniYoutubeMobileActivity through Compose against a new AppServer per test, whose media
 * URLs the assertions compare with. The tests cover the trending feed and shorts row, search with
 * its history and suggestions, and opening a video in Media3 with related videos and history. They
 * also cover category chips, channel and playlist search results, the player's settings sheet,
 * saved actions and a download, pull to refresh, and a library playlist. Persistence is checked by
 * endProcess, which closes the activity and the database and reopens the file through
 * MiniYoutubeDatabase.getInstance. After each test the database file is deleted and the server
 * stopped.
 */
package com.zenritec.app.miniyoutube

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.media3.ui.PlayerView
import com.zenritec.app.db.miniyoutube.MiniYoutubeDatabase
import com.zenritec.app.radio.PacedAudioTrack
import com.zenritec.app.screens.activities.miniyoutube.MiniYoutubeMobileActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.AppServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [PacedAudioTrack::class]) // videos play at the clock's pace, not at once
class MiniYoutubeMobileTest {
    /**
     * A fresh server for this test, stopped in stop().
     */
    private val server = AppServer.start()

    @get:Rule
    val compose = createAndroidComposeRule<MiniYoutubeMobileActivity>()

    /** Where the view model's application keeps the database. */
    private val app by lazy { compose.activity.viewModel.getApplication<Application>() }

    /** The app closes (its player keeps how far it got), then the database is closed, as when the process ends. */
    private fun endProcess() {
        // app is lazy and reads the activity's view model. Reading it before the activity closes
        // keeps the Application for reopening the database later.
        app
        compose.activityRule.scenario.close()
        // Reset after closing, so the next getInstance opens the file anew, as a new process
        // would.
        MiniYoutubeDatabase.reset()
    }

    @After
    fun stop() {
        // The activity and database are closed first; the file is deleted after.
        endProcess()
        app.deleteDatabase(MiniYoutubeDatabase.NAME)
        server.stop()
    }

    /** Scrolls the feed to the video and opens it. */
    private fun openFromFeed(title: String) {
        // The feed has loaded once the trending title shows.
        waitForText("Trending Indonesia")
        // The shorts row comes in above the feed after it: scroll once it is there.
        compose.waitUntil(10_000) { compose.activity.viewModel.shortsItems.value.isNotEmpty() }
        // The wait lets the list settle before scrolling. performScrollToNode fails if no item
        // with the title exists.
        compose.waitForIdle()
        compose.onNodeWithTag("miniyt_feed_list").performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
    }

    /**
     * What [read] gives once it is not empty. The wait runs the main looper before each read: the app's coroutines
     * come back to it (Subscribe's, from the channel's fetch), and waitUntil alone only sleeps.
     */
    private fun <T> eventually(read: suspend () -> List<T>): List<T> {
        // Each poll idles the main looper and then reads. The method returns the last read, which
        // is non-empty once the wait ends.
        var last = emptyList<T>()
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); last = runBlocking { read() }; last.isNotEmpty() }
        return last
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun phoneScreenOpensWithTheTrendingFeed() {
        // The most viewed video of the local service comes first.
        waitForText("Trending Indonesia Minggu Ini")
        // Scrolling to a later video checks it is in the feed, since the scroll fails if it is
        // not.
        compose.onNodeWithTag("miniyt_feed_list").performScrollToNode(hasText("Berita Pagi Hari Ini"))
        // The shorts section: videos of a minute at most.
        compose.waitUntil(10_000) { compose.activity.viewModel.shortsItems.value.isNotEmpty() }
        // The two shorts are listed in this order.
        assertEquals(listOf("Shorts Tarian Tradisional", "Shorts Trik Masak Telur"),
            compose.activity.viewModel.shortsItems.value.map { it.name })
    }

    @Test
    fun searchFindsAVideoAndKeepsTheQueryInTheSearchHistory() {
        waitForText("Trending Indonesia")
        // Cari opens the search page with its search field.
        compose.onNodeWithText("Cari").performClick()
        compose.onNodeWithTag("miniyt_search_field").performTextInput("rendang")
        // The IME action submits the typed query.
        compose.onNodeWithTag("miniyt_search_field").performImeAction()
        waitForText("Resep Rendang Padang Asli")
        // The query is saved after the search, so its history is read with eventually.
        val history = eventually { compose.activity.viewModel.searchHistory.first() }
        assertEquals(listOf("rendang"), history.map { it.query })
    }

    @Test
    fun typingShowsSuggestionsAndPickingOneSearchesIt() {
        waitForText("Trending Indonesia")
        compose.onNodeWithText("Cari").performClick()
        compose.onNodeWithTag("miniyt_search_field").performTextInput("kons")
        // The suggestion is lower case. Picking it runs a search, and the result's title appears
        // in its own casing.
        waitForText("konser musik akustik live")
        compose.onNodeWithText("konser musik akustik live").performClick()
        waitForText("Konser Musik Akustik Live")
    }

    @Test
    fun openingAVideoHandsItsStreamToThePlayerAndRecordsIt() {
        openFromFeed("Shorts Tarian Tradisional")
        waitForText("Video terkait")
        compose.waitForIdle()
        // The player is a PlayerView inside the window, found by walking the view tree.
        val playerView = findPlayerView(compose.activity.window.decorView)!!
        // Media3 fetches the stream from the local service and gets ready to play it (its state comes on the main looper).
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); playerView.player!!.playbackState == androidx.media3.common.Player.STATE_READY }
        // The player's item is the server's media file for this video.
        assertEquals(server.baseUrl() + "youtube/media/vid00010.wav",
            playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Related videos of the same category come first.
        assertEquals(listOf("Lagu Pop Indonesia Terbaru", "Konser Musik Akustik Live"),
            compose.activity.viewModel.relatedItemsState.value.take(2).map { it.name })
        // History is written after opening, so it is read with eventually.
        val history = eventually { compose.activity.viewModel.allHistory.first() }
        assertEquals(listOf("Shorts Tarian Tradisional"), history.map { it.name })
    }

    @Test
    fun categoryChipShowsItsSectionAndASearchedChannelOpensWithItsVideos() {
        waitForText("Trending Indonesia")
        // The Gaming chip swaps the feed for its own section.
        compose.onNodeWithText("Gaming").performClick()
        waitForText("Tips Gaming untuk Pemula")
        compose.onNodeWithText("Cari").performClick()
        // Channel limits the search to channels.
        compose.onNodeWithText("Channel").performClick()
        compose.onNodeWithTag("miniyt_search_field").performTextInput("dapur")
        compose.onNodeWithTag("miniyt_search_field").performImeAction()
        waitForText("Dapur Ibu")
        // The channel filter leaves out the channel's videos and playlists.
        assertEquals(listOf("Dapur Ibu"), compose.activity.viewModel.historyItemsState.value.map { it.name })
        compose.onNodeWithText("Dapur Ibu").performClick()
        waitForText("Nasi Goreng Kampung Cepat")
        // Tutup shows on the channel page that opened.
        compose.onNodeWithText("Tutup").assertExists()
    }

    @Test
    fun aSearchedPlaylistOpensWithItsVideosAndPlaysOne() {
        waitForText("Trending Indonesia")
        compose.onNodeWithText("Cari").performClick()
        compose.onNodeWithTag("miniyt_search_field").performTextInput("masakan")
        compose.onNodeWithTag("miniyt_search_field").performImeAction()
        waitForText("Masakan Nusantara")
        compose.onNodeWithText("Masakan Nusantara").performClick()
        waitForText("Resep Rendang Padang Asli")
        // Tentang shows on the playlist page.
        compose.onNodeWithText("Tentang").assertExists()
        compose.onNodeWithText("Resep Rendang Padang Asli").performClick()
        waitForText("Video terkait")
        // The video opened from the playlist is the view model's pendingAction.
        assertEquals("Resep Rendang Padang Asli", compose.activity.viewModel.pendingAction.value!!.name)
    }

    @Test
    fun playerSettingsSheetChangesThePlaybackSpeedAndTurnsCaptionsOff() {
        openFromFeed("Shorts Tarian Tradisional")
        waitForText("Video terkait")
        compose.onNodeWithContentDescription("Setelan").performClick()
        compose.onNodeWithText("Kecepatan pemutaran").performClick()
        // The sheet's speed page sets 1.5x on the player.
        compose.onNodeWithText("1.5x").performClick()
        compose.waitForIdle()
        val player = findPlayerView(compose.activity.window.decorView)!!.player!!
        assertEquals(1.5f, player.playbackParameters.speed)
        // A choice goes back to the sheet's main page: the captions are turned off there.
        compose.onNodeWithText("Teks").performClick()
        compose.onNodeWithText("Nonaktif").performClick()
        compose.waitForIdle()
        // Turning captions off disables the text track type and nothing else.
        assertEquals(setOf(androidx.media3.common.C.TRACK_TYPE_TEXT), player.trackSelectionParameters.disabledTrackTypes)
    }

    @Test
    fun likedWatchLaterAndSubscriptionsAreKeptAcrossRestartsAndTheStreamIsDownloaded() {
        openFromFeed("Berita Pagi Hari Ini")
        waitForText("Video terkait")
        // Four actions on the opened video, the last of which queues a download.
        for (action in listOf("Suka", "Tonton nanti", "Subscribe", "Unduh")) compose.onNodeWithText(action).performClick()
        val dao = compose.activity.viewModel.videoDao
        // Each table must hold a row before the process is ended, or the check after reopening
        // could run before the writes.
        eventually { dao.observeSubscriptions().first() }
        eventually { dao.observeLikedVideos().first() }
        eventually { dao.observeWatchLater().first() }

        val manager = compose.activity.getSystemService(android.app.DownloadManager::class.java)
        // The first request queued with the download manager carries the server's media URL for
        // this video.
        val request = org.robolectric.Shadows.shadowOf(manager).getRequest(0)
        assertEquals(server.baseUrl() + "youtube/media/vid00007.wav", org.robolectric.Shadows.shadowOf(request).uri.toString())

        // A new process opens the same file.
        endProcess()
        val reopened = MiniYoutubeDatabase.getInstance(app).videoDao()
        runBlocking {
            assertEquals(listOf("Berita Pagi Hari Ini"), reopened.observeLikedVideos().first().map { it.title })
            assertEquals(listOf("Berita Pagi Hari Ini"), reopened.observeWatchLater().first().map { it.title })
            assertEquals(listOf("Kabar Pagi"), reopened.observeSubscriptions().first().map { it.name })
            // The video is in history too, from having been opened.
            assertEquals(listOf("Berita Pagi Hari Ini"), reopened.observeHistoryEntries().first().map { it.title })
        }
    }

    @Test
    fun pullToRefreshLoadsTheTrendingFeedAgainFromItsFirstPage() {
        waitForText("Trending Indonesia")
        compose.onNodeWithText("Gaming").performClick()
        waitForText("Tips Gaming untuk Pemula")
        // The cached trending list is captured while a chip is selected, as the expected content
        // after refresh.
        val cachedAt = runBlocking { compose.activity.viewModel.sectionCache.get("trending") }!!.map { it.name }
        // A swipe down on the feed triggers pull to refresh.
        compose.onNodeWithTag("miniyt_feed").performTouchInput { swipeDown() }
        // The chips go back to "Semua" and the feed is the service's first trending page (cached again).
        compose.waitUntil(10_000) { compose.activity.viewModel.featuredItemsState.value.map { it.name } == cachedAt }
        waitForText("Trending Indonesia Minggu Ini")
        // The first trending page has six items.
        assertEquals(6, compose.activity.viewModel.featuredItemsState.value.size)
    }

    @Test
    fun aPlaylistCreatedInTheLibraryIsKeptAcrossRestarts() {
        waitForText("Trending Indonesia")
        compose.onNodeWithText("Koleksi").performClick()
        compose.onNodeWithText("New Playlist").performClick()
        compose.onNode(hasText("Playlist Name")).performTextInput("Resep")
        // Creates the playlist Resep from the Koleksi tab's dialog.
        compose.onNodeWithText("Create").performClick()
        // Waits until the playlist is stored before ending the process.
        eventually { compose.activity.viewModel.allPlaylists.first() }
        endProcess()
        val reopened = MiniYoutubeDatabase.getInstance(app).videoDao()
        assertEquals(listOf("Resep"), runBlocking { reopened.observePlaylists().first().map { it.name } })
    }

    /**
     * Depth-first search of the view tree for the first PlayerView; null if there is none.
     */
    private fun findPlayerView(view: android.view.View): PlayerView? {
        if (view is PlayerView) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findPlayerView(view.getChildAt(i))?.let { return it }
        return null
    }
}
