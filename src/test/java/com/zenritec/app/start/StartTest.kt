package com.zenritec.app.start

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.MainActivity
import com.zenritec.app.ui.StringDecoder
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.AccountStore
import stubserver.AppServer

/** The start as the launcher runs it: MainActivity checks the stored session against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        lateinit var server: AppServer

        /** The keys under which MainActivity looks for the stored session and reads it (hidden strings of the app). */
        val SESSION_KEY = StringDecoder.decode(8964373824310489476)
        val SESSION_READ_KEY = StringDecoder.decode(8964373798540685700)

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        /** Runs the main looper until [done] holds (network calls answer on their own threads). */
        fun waitUntil(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 15_000
            while (!done()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun storeSession(token: String) {
        val storage = FlutterSecureStorage(context, emptyMap())
        storage.write(SESSION_KEY, token)
        storage.write(SESSION_READ_KEY, token)
        // the token the app's requests carry (HeaderInterceptor)
        storage.write("token", token)
    }

    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun startedBy(controller: ActivityController<MainActivity>): Intent {
        var started: Intent? = null
        waitUntil("the next screen") {
            started = shadowOf(controller.get()).peekNextStartedActivity()
            started != null
        }
        return started!!
    }

    @Test
    fun noStoredKeyOpensLoginAndWipesStorage() {
        FlutterSecureStorage(context, emptyMap()).write("moviePosState", "[]")
        val main = launch()
        val next = startedBy(main)
        assertEquals("com.zenritec.app.screens.activities.LoginActivity", next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(FlutterSecureStorage(context, emptyMap()).containsKey("moviePosState"))
        assertTrue(main.get().isFinishing)
        // the signature check refuses (the native stand-in's answer): its blocking dialog shows
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun noStoredKeyOnTvOpensTvLogin() {
        shadowOf(context.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val next = startedBy(launch())
        assertEquals("com.zenritec.app.screens.activities.tv.TVLoginActivity", next.component!!.className)
    }

    @Test
    fun acceptedKeyFetchesAccountAndOpensHome() {
        val accounts = AccountStore.of(server)
        val account = accounts.createAccount("Rina", "rina.start@example.com", "0812000001", "secret1")
        accounts.activate(account)
        val token = accounts.issueToken(account, false)
        storeSession(token)

        val next = startedBy(launch())
        assertEquals("com.zenritec.app.screens.activities.home.HomeActivity", next.component!!.className)
        // the account info was fetched with the session and saved: the server knows the device it came from
        val device = accounts.device(token, null)
        assertEquals(android.os.Build.MODEL, device.model)
        // and saved as a login saves it (the token under the login's key, a hidden string)
        assertEquals(token, FlutterSecureStorage(context, emptyMap()).read(com.zenritec.app.ui.StringTable.decode(8964370117753713028L)))
    }

    @Test
    fun rejectedKeyIsDeletedAndLoginOpens() {
        storeSession("no-such-token")
        val next = startedBy(launch())
        assertEquals("com.zenritec.app.screens.activities.LoginActivity", next.component!!.className)
        assertFalse(FlutterSecureStorage(context, emptyMap()).containsKey(SESSION_KEY))
    }

    @Test
    fun unreachableServerShowsReconnectAndItsButtonRetries() {
        val port = AppServer.start().let { it.stop(); it.port() }
        System.setProperty("app.api.base", "http://localhost:$port/")
        storeSession("a-token")
        val main = launch()
        val reconnect = main.get().findViewById<View>(com.vibox.play.R.id.reconnectLayout)
        waitUntil("the reconnect layout") { reconnect.visibility == View.VISIBLE }
        assertNull(shadowOf(main.get()).peekNextStartedActivity())

        // the server is back on its address: the button checks the session again and opens home
        val back = AppServer.start(port)
        try {
            val accounts = AccountStore.of(back)
            val account = accounts.createAccount("Dewi", "dewi.start@example.com", "0812000002", "secret2")
            storeSession(accounts.issueToken(account, false))
            main.get().findViewById<View>(com.vibox.play.R.id.reconnectButton).performClick()
            assertEquals("com.zenritec.app.screens.activities.home.HomeActivity", startedBy(main).component!!.className)
        } finally {
            back.stop()
            System.setProperty("app.api.base", server.baseUrl())
        }
    }
}
