/*
 * Drives TV home end to end in Robolectric. Each test signs an activated account in through secure
 * storage and runs MainActivity in television mode until it starts TVHomeActivity. It then
 * relaunches that intent through ActivityScenario, so Compose nodes can be found and the remote's
 * key events dispatched. Started activities are read from the Robolectric shadow: peek leaves the
 * intent queued, while nextStartedActivity takes it away. The server from LiveTvTestSupport
 * supplies channels, account state, settings and the socket the unlink test drives.
 */
package com.zenritec.app.tvhome

import android.app.Application
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.MainActivity
import com.zenritec.app.livetv.LiveTvTestSupport
import com.zenritec.app.screens.activities.tv.TVHomeActivity
import com.zenritec.app.screens.activities.tv.TVLoginActivity
import com.zenritec.app.screens.activities.miniyoutube.MiniYoutubeTVActivity
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity
import com.zenritec.app.start.StartTest
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import io.socket.client.IO
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AccountRoutes
import stubserver.AccountStore
import stubserver.SettingsRoutes
import java.util.UUID

/** TV home as the launcher opens it on a TV: the drawer, its routes, the remote's keys and the session channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "television")
class TVHomeActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server here.
     */
    private val server = LiveTvTestSupport.start()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clears the socket state the home set up, so it does not carry into the next test in this
     * JVM.
     */
    @After
    fun stop() = SocketManager.reset()

    /** An activated account signed in on this TV: the launcher checks it and opens what it opens. */
    private fun launchAsSignedIn(premium: Boolean): Pair<ActivityScenario<TVHomeActivity>, String> {
        // With plain Application in @Config, the app's own Application never runs, so the context
        // store and plugins are set up here before MainActivity reads them.
        AppContextStore.appContext = context
        com.zenritec.app.plugins.PluginManager.initialize(context) // as App does: the launcher's splash loads the plugins
        val store = AccountStore.of(server)
        // A random address keeps accounts apart across tests; the name Tari is what the settings
        // screen is later expected to show.
        val account = store.createAccount("Tari", "tari-${UUID.randomUUID()}@example.com", "", "secret1")
        store.activate(account)
        if (premium) store.setPremium(account, true, "2099-01-01")
        val token = store.issueToken(account, true)
        val storage = FlutterSecureStorage(context, emptyMap())
        // These are the same three keys StartTest writes, so the launcher finds a stored session.
        for (key in listOf(StartTest.SESSION_KEY, StartTest.SESSION_READ_KEY, "token")) storage.write(key, token)
        // The launcher's TV choice follows this mode type, as StartTest's TV login case shows.
        shadowOf(context.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity takes the intent off the queue; polling stops once the launcher has
        // started one.
        LiveTvTestSupport.waitFor(15_000) { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(TVHomeActivity::class.java.name, next!!.component!!.className)
        // Robolectric only records the started intent, so the home is launched from it here; the
        // token is returned for the unlink test.
        return ActivityScenario.launch<TVHomeActivity>(next) to token
    }

    /**
     * The empty rule has no activity of its own and works on whatever the scenario shows.
     */
    private fun waitForNode(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Items are found by content description, which holds even while the drawer is closed and its
     * titles are not shown.
     */
    private fun drawerItem(title: String) = hasContentDescription(title) and hasClickAction()

    /**
     * Peeks, so the intent stays queued for a later read.
     */
    private fun started(scenario: ActivityScenario<TVHomeActivity>): String? {
        var name: String? = null
        scenario.onActivity { name = shadowOf(it).peekNextStartedActivity()?.component?.className }
        return name
    }

    /**
     * Each key goes down then up, and Compose settles before the next key so focus moves land in
     * order.
     */
    private fun press(scenario: ActivityScenario<TVHomeActivity>, vararg codes: Int) {
        for (code in codes) {
            scenario.onActivity {
                it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
                it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            }
            compose.waitForIdle()
        }
    }

    private fun assertFocused(title: String) =
        compose.onNode(drawerItem(title)).assert(androidx.compose.ui.test.isFocused())

    @Test
    fun drawerAndLiveTvShowAndTheRemoteMovesToRoutesThatNeedPremium() {
        val (scenario, _) = launchAsSignedIn(premium = false)
        for (title in listOf("Live TV", "Movies", "Games", "Mini YT", "Settings")) waitForNode(drawerItem(title))
        // the live_tv route: the live TV screen with the server's channels
        waitForNode(hasText("Local News"))
        // the remote: left into the drawer (it opens: the items' titles show), down to Games, OK
        press(scenario, KeyEvent.KEYCODE_DPAD_LEFT)
        assertFocused("Live TV")
        waitForNode(hasText("Mini YT"))
        // From Live TV, two steps down pass Movies and land on Games, in the order listed above.
        press(scenario, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        assertFocused("Games")
        press(scenario, KeyEvent.KEYCODE_DPAD_CENTER)
        waitForNode(hasText("This feature needs a premium account"))
        // Without premium, the route shows the message and starts no activity.
        assertEquals(null, started(scenario))
        // Mini YT needs premium too
        press(scenario, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN)
        press(scenario, KeyEvent.KEYCODE_DPAD_CENTER)
        waitForNode(hasText("This feature needs a premium account"))
        assertEquals(null, started(scenario))
        // Settings: the TV settings screen with the account
        compose.onNode(drawerItem("Settings")).performClick()
        // The account's name from launchAsSignedIn, with the non-premium membership label below
        // it.
        waitForNode(hasText("Tari"))
        waitForNode(hasText("Standard Member"))
        // Movies (the movies part's route) sends an account without premium to the nopremium route
        compose.onNode(drawerItem("Movies")).performClick()
        waitForNode(hasText("This feature needs a premium account"))
    }

    @Test
    fun premiumAccountOpensGamesAndMiniYoutube() {
        val (scenario, _) = launchAsSignedIn(premium = true)
        waitForNode(drawerItem("Games"))
        compose.onNode(drawerItem("Games")).performClick()
        compose.waitUntil(10_000) { started(scenario) != null }
        var next: String? = null
        // Taking the Games intent off the queue lets the next wait see only the one Mini YT
        // starts.
        scenario.onActivity { next = shadowOf(it).nextStartedActivity.component!!.className }
        assertEquals(MainTVActivity::class.java.name, next)
        compose.onNode(drawerItem("Mini YT")).performClick()
        compose.waitUntil(10_000) { started(scenario) != null }
        assertEquals(MiniYoutubeTVActivity::class.java.name, started(scenario))
    }

    @Test
    fun settingsUpdateCheckShowsANewerVersionsChangelogOverTheHome() {
        // One above the 1000112 restored in finally; the test expects the check to treat it as
        // newer and show the changelog.
        SettingsRoutes.state(server).versionCode = 1000113
        SettingsRoutes.state(server).changelog = "New player controls"
        try {
            launchAsSignedIn(premium = false)
            waitForNode(drawerItem("Settings"))
            compose.onNode(drawerItem("Settings")).performClick()
            waitForNode(hasText("Periksa Pembaruan") and hasClickAction())
            // a TV surface takes no touch: its click action, as the remote's OK runs it
            compose.onNode(hasText("Periksa Pembaruan") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            waitForNode(hasText("New player controls"))
        } finally {
            SettingsRoutes.state(server).versionCode = 1000112
        }
    }

    @Test
    fun deviceUnlinkedLogsOut() {
        val (scenario, token) = launchAsSignedIn(premium = false)
        // connect: the TV home binds its socket to the session
        val session = AccountRoutes.state(server).session(token)
        LiveTvTestSupport.waitFor(15_000) { session.socketId != null }
        // A second client on the same server sends the unlink event aimed at the TV's socket id.
        val other = IO.socket(server.baseUrl()).connect()
        other.emit("do-unlink-device", JSONObject().put("socket_unlinked", session.socketId))
        LiveTvTestSupport.waitFor(15_000) { started(scenario) != null }
        other.disconnect()
        assertEquals(TVLoginActivity::class.java.name, started(scenario))
        // The logout removes the request token from secure storage.
        assertFalse(FlutterSecureStorage(context, emptyMap()).containsKey("token"))
    }
}
