/*
 * Robolectric tests that run the MiniYoutube TV activity at a television-sized configuration
 * against a local AppServer. Each test lets the compose rule launch the activity, waits for the
 * seeded feed titles, clicks through the Compose UI and then checks either the activity's
 * viewModel or the activity Robolectric recorded as started. Teardown runs in a fixed order: it
 * takes the Application while the activity is still reachable, closes the scenario, resets the
 * database singleton, deletes its file and stops the server, so one test's search history never
 * reaches the next.
 */
package com.zenritec.app.miniyoutube

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenritec.app.db.miniyoutube.MiniYoutubeDatabase
import com.zenritec.app.screens.activities.miniyoutube.MiniYoutubeTVActivity
import com.zenritec.app.ui.PlaybackFeedback
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-television")
class MiniYoutubeTvTest {
    /**
     * Field initialisers run when JUnit builds the instance, which is before the rule launches the
     * activity, so the activity's first loads find the server already up.
     */
    private val server = AppServer.start()

    @get:Rule
    val compose = createAndroidComposeRule<MiniYoutubeTVActivity>()

    @After
    fun stop() {
        // The Application is reached through the live activity, so it has to be read before the
        // scenario is closed on the next line.
        val app = compose.activity.viewModel.getApplication<Application>()
        compose.activityRule.scenario.close()
        // The singleton is reset and then its file is deleted, so the next test builds a fresh
        // database instead of reusing this test's stored history.
        MiniYoutubeDatabase.reset()
        app.deleteDatabase(MiniYoutubeDatabase.NAME)
        server.stop()
    }

    /**
     * Polls the semantics tree for up to 10 seconds until any node carries the text; waitUntil
     * throws on timeout, which fails the test.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theTvRouteStartsTheMiniYoutubeTvScreen() = kotlinx.coroutines.runBlocking {
        // The TV home's route "miniyoutube" runs PlaybackFeedback case 1.
        PlaybackFeedback(compose.activity, 1).invoke(this)
        // The route is checked through the next activity that Robolectric's shadow recorded as
        // started from compose.activity, not through what the screen shows.
        val started = org.robolectric.Shadows.shadowOf(compose.activity).nextStartedActivity
        assertEquals(MiniYoutubeTVActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun tvKeyboardSearchTypesTheQueryAndASuggestionShowsResultsToPlay() {
        // The trending title shows the first feed load is done before the search screen is opened.
        waitForText("Trending Indonesia Minggu Ini")
        compose.onNodeWithText("Cari").performClick()
        // The on-screen keys write the query into the search box.
        for (key in listOf("B", "A")) compose.onNodeWithText(key).performClick()
        waitForText("BA")
        // Each key searches the text so far; the last one is kept in the search history once it has run.
        compose.waitUntil(10_000) { runBlocking { compose.activity.viewModel.searchHistory.first() }.any { it.query == "BA" } }
        compose.onNodeWithText("CLEAR").performClick()
        // A recommended search runs at once; its results come as cards.
        compose.onNodeWithText("gaming").performClick()
        waitForText("Search results")
        waitForText("Tips Gaming untuk Pemula")
        compose.onNodeWithText("Tips Gaming untuk Pemula").performClick()
        waitForText("Video terkait")
        // Opening a result shows the related-videos section and also leaves the clicked video as
        // the viewModel's pendingAction, whose name is checked here.
        assertEquals("Tips Gaming untuk Pemula", compose.activity.viewModel.pendingAction.value!!.name)
    }

    @Test
    fun tvScreenOpensWithTheRailAndTheFeedAndPlaysAVideo() {
        waitForText("Trending Indonesia Minggu Ini")
        // The tag shows that the TV layout's root node is composed.
        compose.onNodeWithTag("miniyt_tv").assertExists()
        compose.onNodeWithText("Trending Indonesia Minggu Ini").performClick()
        waitForText("Video terkait")
        assertEquals("Trending Indonesia Minggu Ini", compose.activity.viewModel.pendingAction.value!!.name)
    }
}
