/*
 * Hosts the TV movie route lambdas directly in a Compose NavHost on a plain FragmentActivity, so
 * each route can be started on its own. start() first installs the plugin from the server's
 * catalogue. It then builds a premium user and composes the graph with the chosen start route. The
 * tests cover, in turn, the movie rows, focus and key handling on a remote, the category and
 * search routes, and playback from the detail route through the extractor. stop() removes the
 * plugins and extractors afterwards, because both are process-wide.
 */
package com.zenritec.app.plugins

import android.net.Uri
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.App
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.livetv.LiveTvTestSupport
import com.zenritec.app.models.User
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginRepository
import com.zenritec.app.plugins.StubPluginFile
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.MovieNavLambda
import com.zenritec.app.ui.MoviePlayerFragment
import com.zenritec.app.ui.MovieRouteLambda
import com.zenritec.app.ui.UserViewModel
import com.zenritec.plugin.api.ExtractorManager
import com.zenritec.plugin.api.OperatingItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppServer
import stubserver.MovieRoutes

/** The TV home's movie routes (SwitchLambda kind 24's lambdas) in a NavHost, the stand-in plugin installed. */
@RunWith(RobolectricTestRunner::class)
class MovieTvRoutesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The server starts as the test instance is built, and the app context is stored before any
     * app code runs.
     */
    private val server: AppServer = LiveTvTestSupport.start().also { AppContextStore.appContext = ApplicationProvider.getApplicationContext() }
    private lateinit var activity: FragmentActivity
    private lateinit var nav: NavHostController

    private fun start(route: String) {
        runBlocking {
            // Version 1 is published on every start, so the catalogue's first entry is this
            // plugin.
            StubPluginFile.publish(server.baseUrl(), StubPluginFile.build(server.baseUrl(), "1"), "1")
            val repository = PluginRepository()
            // Installation must report success before any route is composed.
            assertTrue(repository.installPlugin(repository.fetchRepository(server.baseUrl() + "plugins/repo.json")!!.plugins[0], App.instance))
        }
        // Only premium_user is set from the JSON; every other User field keeps its Gson default.
        val user = UserViewModel().apply { setUserData(Gson().fromJson("{\"premium_user\":true}", User::class.java)) }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is applied before setContent, so the composed views use it.
        activity.setTheme(R.style.Theme_App)
        activity.setContent {
            nav = rememberNavController()
            // Adapts each four-parameter lambda into a composable destination body: the
            // AnimatedContentScope receiver and the back-stack entry are forwarded, the current
            // composer is passed in, and the last argument is always 0.
            fun route(lambda: (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit): @androidx.compose.runtime.Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
                { entry -> lambda(this, entry, currentComposer, 0) }
            NavHost(nav, route) {
                composable("movies", content = route(MovieRouteLambda(0, user, nav)))
                composable("movie/search", content = route(MovieNavLambda(nav, 0)))
                composable("movies/category?seeAllContent={seeAllContent}", content = route(MovieNavLambda(nav, 1)))
                composable("movie/detail/{subjectId}", content = route(MovieRouteLambda(nav, null, 1)))
                // The nopremium destination is empty; it only gives navigation to that route a
                // target.
                composable("nopremium") {}
            }
        }
    }

    @After
    fun stop() {
        PluginManager.deleteAllPlugins()
        ExtractorManager.unregisterAll()
    }

    /**
     * Waits up to ten seconds until at least one node in the merged tree carries this exact text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithTextCount(text) > 0 }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    @Test
    fun moviesRouteShowsTheSourceRows() {
        start("movies")
        waitForText("Iron Valley")
        waitForText("Action")
        compose.onNodeWithText("Night Courier").assertIsDisplayed()
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    fun onTheRemoteTheFocusRestsAndTheKeysReachTheSearch() {
        // Turning touch mode off makes focus behave as it does under a remote control.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        start("movies")
        waitForText("Kategori")
        val focused = { compose.onAllNodes(isFocused()).fetchSemanticsNodes().map { it.id } }
        // Exactly one node must hold focus once the route settles, and the same node must still
        // hold it two clock seconds later, so the focus does not drift on its own.
        val settled = focused()
        compose.mainClock.advanceTimeBy(2_000)
        assertEquals(1, settled.size)
        assertEquals(settled, focused())
        // Two right presses followed by a center press, each sent as a down and an up event
        // through the decor view, must end on the search route; the test waits for idle after each
        // key.
        for (code in listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) {
            compose.runOnUiThread {
                activity.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
                activity.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            }
            compose.waitForIdle()
        }
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasTestTag("movieSearchField")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun categoryRouteShowsItsMoviesAndSearchRouteFindsATitle() {
        val item = OperatingItem("SUBJECTS_MOVIE", "Action", null, null, null, 1, "action", null, "action", null)
        // The category item is serialized to JSON and URI-encoded into the seeAllContent query
        // argument that the route reads.
        start("movies/category?seeAllContent=" + Uri.encode(Gson().toJson(item)))
        waitForText("Night Courier")
        compose.onNodeWithText("Iron Valley").assertIsDisplayed()
        // Navigation is started on the UI thread, the only thread the controller may be driven
        // from.
        compose.runOnUiThread { nav.navigate("movie/search") }
        compose.onNodeWithTag("movieSearchField").performTextInput("night")
        // The IME action on the field is what runs the search; typing alone does not.
        compose.onNodeWithTag("movieSearchField").performImeAction()
        waitForText("Night Courier")
    }

    @Test
    fun detailRoutePlaysTheLastEpisodeThroughTheExtractor() {
        start("movie/detail/s1")
        waitForText("Play")
        compose.onNodeWithText("Play").performClick()
        var player: MoviePlayerFragment? = null
        waitFor(20_000) { player = activity.supportFragmentManager.fragments.filterIsInstance<MoviePlayerFragment>().firstOrNull(); player?.view != null }
        // Playing the detail must record the last episode's id on the server.
        assertTrue("s1-s2e2" in server.part<MovieRoutes.Data>("movies") { error("no movie data") }.played)
        val playerView = player!!.requireView().findViewById<PlayerView>(R.id.playerView)
        waitFor { playerView.player?.currentMediaItem != null }
        // The player must load that episode's 720p playlist from the same server.
        assertEquals(server.baseUrl() + "media/s1-s2e2-720p.m3u8", playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
