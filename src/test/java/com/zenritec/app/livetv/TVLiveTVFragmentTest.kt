/*
 * Runs the TV live screen, TVLiveTVFragment, as a Compose activity and drives it by the text it
 * shows. The first test goes from a category to a channel to the player. It checks that ch-1's
 * current programme from the server guide appears and that choosing Sport stores 1 under
 * selectedPositionCategory in "tv_channel_prefs". It also checks that the channel handed to the
 * player carries its decrypted stream link. The second test types "WOR" on the on-screen keys and
 * opens the channel found. Waits last up to ten seconds, because the data comes from the local
 * server.
 */
package com.zenritec.app.livetv

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenritec.app.screens.activities.PlayerTVActivity
import com.zenritec.app.screens.activities.tv.livetv.TVLiveTVFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppServer
import stubserver.LiveTvRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TVLiveTVFragmentTest {
    private val server: AppServer = LiveTvTestSupport.start()

    @get:Rule
    val compose = createAndroidComposeRule<TVLiveTVFragment>()

    /**
     * Waits until at least one node shows the text, or text containing it when substring is true.
     */
    private fun waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Clicks the clickable node whose text contains the given text. onNode requires exactly one
     * such node.
     */
    private fun click(text: String) = compose.onNode(hasText(text, substring = true) and hasClickAction()).performClick()

    /**
     * Waits until the screen has started PlayerTVActivity, then returns the id of the channel the
     * player will read through lastChannel. peekNextStartedActivity leaves the intent in place, so
     * it can be polled.
     */
    private fun openedChannelId(): String {
        compose.waitUntil(10_000) {
            shadowOf(compose.activity).peekNextStartedActivity()?.component?.className == PlayerTVActivity::class.java.name
        }
        return PlayerTVActivity.lastChannel(compose.activity)!!.id
    }

    @Test
    fun categoriesChannelsAndGuideShowAndAChannelOpensThePlayer() {
        waitForText("Local News")
        // What the first channel shows now, from the server's guide.
        waitForText(LiveTvRoutes.programmeAt(server, "ch-1", System.currentTimeMillis()))
        click("Sport")
        waitForText("Sport Live")
        val prefs = compose.activity.getSharedPreferences("tv_channel_prefs", Context.MODE_PRIVATE)
        // Sport is the category at index 1, stored as an int, with -1 only as the absent default.
        assertEquals(1, prefs.getInt("selectedPositionCategory", -1))
        click("Sport Extra")
        assertEquals("ch-5", openedChannelId())
        // The saved link is the plain playlist URL, not the encrypted one the server sends.
        assertEquals(server.baseUrl() + "LiveTV/stream/ch-5/playlist.m3u8", PlayerTVActivity.lastChannel(compose.activity)!!.link)
    }

    @Test
    fun searchFindsAChannelByName() {
        waitForText("Local News")
        click("Search")
        // Each letter is an exact-text clickable key. After three taps the search field shows WOR.
        for (key in listOf("W", "O", "R")) compose.onNode(hasText(key) and hasClickAction()).performClick()
        compose.onNodeWithText("WOR").assertExists()
        // OK runs the search, whose result list includes World News, the channel ch-2.
        compose.onNode(hasText("OK") and hasClickAction()).performClick()
        waitForText("World News")
        click("World News")
        assertEquals("ch-2", openedChannelId())
    }
}
