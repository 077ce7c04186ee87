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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "television")
class MiniYoutubeTvTest {
    private val server = AppServer.start()

    @get:Rule
    val compose = createAndroidComposeRule<MiniYoutubeTVActivity>()

    @After
    fun stop() {
        val app = compose.activity.viewModel.getApplication<Application>()
        compose.activityRule.scenario.close()
        MiniYoutubeDatabase.reset()
        app.deleteDatabase(MiniYoutubeDatabase.NAME)
        server.stop()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theTvRouteStartsTheMiniYoutubeTvScreen() = kotlinx.coroutines.runBlocking {
        // The TV home's route "miniyoutube" runs PlaybackFeedback case 1.
        PlaybackFeedback(compose.activity, 1).invoke(this)
        val started = org.robolectric.Shadows.shadowOf(compose.activity).nextStartedActivity
        assertEquals(MiniYoutubeTVActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun tvScreenOpensWithTheRailAndTheFeedAndPlaysAVideo() {
        waitForText("Trending Indonesia Minggu Ini")
        compose.onNodeWithTag("miniyt_tv").assertExists()
        compose.onNodeWithText("Trending Indonesia Minggu Ini").performClick()
        waitForText("Video terkait")
        assertEquals("Trending Indonesia Minggu Ini", compose.activity.viewModel.pendingAction.value!!.name)
    }
}
