/*
 * Runs the real start-up path: a valid stored session makes MainActivity start HomeActivity. Home
 * opens at live TV with the bottom bar visible and its first item active. A tap on the bar then
 * moves navigation to settings, so the bar drives the nav controller as well as following it.
 */
package com.zenritec.app.home

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.vibox.play.R
import com.zenritec.app.MainActivity
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.livetv.LiveTvTestSupport
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.start.StartTest
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AccountStore
import stubserver.AppServer

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    // the live TV screen (the start destination) keeps its API client: the run's one live TV server
    private val server: AppServer = LiveTvTestSupport.start().also { AppContextStore.appContext = ApplicationProvider.getApplicationContext() }

    @Test
    fun acceptedSessionOpensHomeWithItsBottomBar() {
        val accounts = AccountStore.of(server)
        // The account is created, activated and given a token on the server directly, so no
        // sign-in screen is involved.
        val account = accounts.createAccount("Rina", "rina.home@example.com", "0812000002", "secret1")
        accounts.activate(account)
        val token = accounts.issueToken(account, false)
        val storage = FlutterSecureStorage(ApplicationProvider.getApplicationContext(), emptyMap())
        // The same token is written under both StartTest session keys and under "token", so every
        // stored session entry holds it.
        listOf(StartTest.SESSION_KEY, StartTest.SESSION_READ_KEY, "token").forEach { storage.write(it, token) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        // The wait is longer than the 10-second default. peekNextStartedActivity leaves the intent
        // in the queue.
        waitFor(15_000) { next = shadowOf(main).peekNextStartedActivity(); next != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)

        // HomeActivity is started with the intent MainActivity produced, so it receives any extras
        // that intent carries.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val bar = home.findViewById<SmoothBottomBar>(R.id.nav_view)
        val nav = Navigation.findNavController(home, R.id.main_fragemnt)
        waitFor { nav.currentDestination?.id == R.id.navigation_livetv }
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(0, bar.itemActiveIndex)

        // a tap on the last item (Settings) opens the settings destination
        bar.layout(0, 0, 500, 56)
        val t = SystemClock.uptimeMillis()
        // On a bar 500 pixels wide, x=450 falls in the last of the five items.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 450f, 20f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 450f, 20f, 0))
        waitFor { nav.currentDestination?.id == R.id.navigation_setting }
        assertEquals(4, bar.itemActiveIndex)
    }
}
