package com.zenritec.app.miniyoutube

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.vibox.play.R
import com.zenritec.app.MainActivity
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.livetv.LiveTvTestSupport
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.miniyoutube.MiniYoutubeMobileActivity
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

@RunWith(RobolectricTestRunner::class)
class MiniYoutubeEntryTest {
    private val server = LiveTvTestSupport.start().also { AppContextStore.appContext = ApplicationProvider.getApplicationContext() }

    @Test
    fun thePhoneHomeMiniYoutubeTabOpensMiniYoutubeForAPremiumAccount() {
        val accounts = AccountStore.of(server)
        val account = accounts.createAccount("Sari", "sari.miniyt@example.com", "0812000012", "secret1")
        accounts.activate(account)
        accounts.setPremium(account, true, "2099-01-01")
        val token = accounts.issueToken(account, false)
        val storage = FlutterSecureStorage(ApplicationProvider.getApplicationContext(), emptyMap())
        listOf(StartTest.SESSION_KEY, StartTest.SESSION_READ_KEY, "token").forEach { storage.write(it, token) }

        // The session check keeps the account (premium) and opens the home.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        waitFor(15_000) { next = shadowOf(main).peekNextStartedActivity(); next != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()

        // A tap on the fourth item of the bottom bar (Mini YouTube) runs HomeNavigationTask mode 3.
        val bar = home.findViewById<SmoothBottomBar>(R.id.nav_view)
        bar.layout(0, 0, 500, 56)
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 350f, 20f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 350f, 20f, 0))
        val started = mutableListOf<String?>()
        runCatching { waitFor { shadowOf(home).nextStartedActivity?.let { started += it.component?.className }; MiniYoutubeMobileActivity::class.java.name in started } }
        assertEquals(MiniYoutubeMobileActivity::class.java.name, started.lastOrNull())
    }
}
