package com.zenritec.app.lemuroid

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AccountStore
import stubserver.AppServer
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity as EmulatorMainActivity

/** The phone home's Games tab: the emulator front end for a premium account, the no-premium page otherwise. */
@RunWith(RobolectricTestRunner::class)
class GamesTabTest {
    private val server: AppServer = LiveTvTestSupport.start().also { AppContextStore.appContext = ApplicationProvider.getApplicationContext() }

    /** Signs in through the launcher's session check, opens home and taps the bar's Games item. */
    private fun tapGames(email: String, premium: Boolean): HomeActivity {
        val accounts = AccountStore.of(server)
        val account = accounts.createAccount("Sari", email, "", "secret1")
        accounts.activate(account)
        if (premium) accounts.setPremium(account, true, "2099-12-31")
        val token = accounts.issueToken(account, false)
        val storage = FlutterSecureStorage(ApplicationProvider.getApplicationContext(), emptyMap())
        listOf(StartTest.SESSION_KEY, StartTest.SESSION_READ_KEY, "token").forEach { storage.write(it, token) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        waitFor(15_000) { next = shadowOf(main).nextStartedActivity; next != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val bar = home.findViewById<SmoothBottomBar>(R.id.nav_view)
        bar.layout(0, 0, 500, 56)
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250f, 20f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250f, 20f, 0))
        return home
    }

    @Test
    fun premiumAccountOpensTheEmulatorFrontEnd() {
        val home = tapGames("sari.games@example.com", premium = true)
        var started: Intent? = null
        waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        assertEquals(EmulatorMainActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun accountWithoutPremiumGetsTheNoPremiumPage() {
        val home = tapGames("sari.free@example.com", premium = false)
        val nav = Navigation.findNavController(home, R.id.main_fragemnt)
        waitFor { nav.currentDestination?.id == R.id.navigation_nopremium }
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
