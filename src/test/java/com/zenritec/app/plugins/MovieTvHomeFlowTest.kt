/*
 * Runs the whole TV start-up path. A premium account's token is written into secure storage,
 * MainActivity is launched in television mode, and the activity it starts is relaunched through
 * ActivityScenario. The Compose drawer and the movie screens are then clicked down to Play. The
 * test checks that the server recorded a single play of one movie id and that the player received
 * that movie's 720p stream. node() advances Compose's clock by hand, because the home screen never
 * goes idle.
 */
package com.zenritec.app.plugins

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.vibox.play.R
import com.zenritec.app.MainActivity
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.livetv.LiveTvTestSupport
import com.zenritec.app.screens.activities.tv.TVHomeActivity
import com.zenritec.app.start.StartTest
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.MoviePlayerFragment
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.plugin.api.ExtractorManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AccountStore
import stubserver.MovieRoutes
import java.util.UUID

/** A TV user's way to a movie: launcher → TV home → drawer Movies → a category → the detail → Play. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class MovieTvHomeFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The server starts as the test instance is built, and the app context is stored before any
     * app code runs.
     */
    private val server = LiveTvTestSupport.start().also { AppContextStore.appContext = ApplicationProvider.getApplicationContext() }

    @After
    fun stop() {
        // SocketManager, PluginManager and ExtractorManager keep process-wide state, so they are
        // reset after each test to keep it from leaking into the next one.
        SocketManager.reset()
        PluginManager.deleteAllPlugins()
        ExtractorManager.unregisterAll()
    }

    /** The home's shimmer never lets Compose idle: the clock is run by hand until [matcher] shows (unmerged tree). */
    private fun node(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        val end = System.currentTimeMillis() + 15_000
        // Passing true searches the unmerged tree, so nodes nested inside merged parents can still
        // be matched.
        while (compose.onAllNodes(matcher, true).fetchSemanticsNodes().isEmpty()) {
            // Fails after 15 seconds of wall time, and the error names the matcher that never
            // appeared.
            check(System.currentTimeMillis() < end) { "not shown: " + matcher.description }
            // Each round advances the virtual clock by 100 ms, drains the main looper, then sleeps
            // 20 ms so that background work can post its results.
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return compose.onAllNodes(matcher, true)[0]
    }

    /**
     * Matches a clickable node whose own text, or any descendant's text, equals the label, then
     * invokes its OnClick semantics action directly.
     */
    private fun click(text: String) = node(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text)))).performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun aTvUserPlaysAMovieOfACategoryFromTheTvHome() {
        // Publishes the plugin and saves its catalogue as a repository before the app starts, so
        // that the start-up can download and load it.
        StubPluginFile.offer(server.baseUrl())
        val store = AccountStore.of(server)
        val account = store.createAccount("Tari", "tari-${UUID.randomUUID()}@example.com", "", "secret1")
        store.activate(account)
        store.setPremium(account, true, "2099-01-01")
        val token = store.issueToken(account, true)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val storage = FlutterSecureStorage(context, emptyMap())
        // The same token is stored under all three keys.
        for (key in listOf(StartTest.SESSION_KEY, StartTest.SESSION_READ_KEY, "token")) storage.write(key, token)
        // With the UI mode reported as television, the start-up takes its TV path.
        shadowOf(context.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        // MainActivity starts its next activity asynchronously; Robolectric only records that
        // intent, so it is captured here and launched through ActivityScenario.
        waitFor(15_000) { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        val scenario = ActivityScenario.launch<TVHomeActivity>(next)
        val data = server.part<MovieRoutes.Data>("movies") { error("no movie data") }
        // Clearing the recorded plays under the data's lock leaves only the plays caused by this
        // test's clicks for the final assertion.
        synchronized(data) { data.played.clear() }

        val drawerMovies = hasContentDescription("Movies") and hasClickAction()
        compose.waitUntil(10_000) { compose.onAllNodes(drawerMovies).fetchSemanticsNodes().isNotEmpty() }
        val movies = compose.onAllNodes(drawerMovies)[0]
        // From here the clock moves only by hand, in node() and in the player wait, because the
        // home screen's shimmer keeps Compose from idling.
        compose.mainClock.autoAdvance = false
        movies.performClick()
        // with the focus out of the rows, the top shows the source, categories and search
        click("Kategori")
        click("Action")
        click("Night Courier")
        click("Play")
        var player: MoviePlayerFragment? = null
        waitFor(20_000) {
            compose.mainClock.advanceTimeBy(100)
            // onActivity runs on the main thread, where the activity's fragment list can be read.
            scenario.onActivity { player = it.supportFragmentManager.fragments.filterIsInstance<MoviePlayerFragment>().firstOrNull() }
            player?.view != null
        }
        // Exactly one play, of id m3, must have reached the server.
        assertEquals(listOf("m3"), synchronized(data) { data.played.toList() })
        val playerView = player!!.requireView().findViewById<PlayerView>(R.id.playerView)
        waitFor { playerView.player?.currentMediaItem != null }
        // The player must load the 720p playlist for that same movie from this run's server.
        assertEquals(server.baseUrl() + "media/m3-720p.m3u8", playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
