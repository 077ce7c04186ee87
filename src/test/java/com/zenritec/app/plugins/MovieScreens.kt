package com.zenritec.app.plugins

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.vibox.play.R
import com.zenritec.app.MainActivity
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.livetv.LiveTvTestSupport
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.StubPluginFile
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.start.StartTest
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar
import com.zenritec.plugin.api.ExtractorManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.AccountStore
import stubserver.AppServer

/** The phone home of a premium account on the Movies tab, the launcher's splash having installed the stand-in plugin from the server's catalogue. */
class MovieScreens(email: String) {
    val server: AppServer = LiveTvTestSupport.start().also { AppContextStore.appContext = ApplicationProvider.getApplicationContext() }
    private val homeController: org.robolectric.android.controller.ActivityController<HomeActivity>
    val home: HomeActivity
    val nav: NavController

    init {
        StubPluginFile.offer(server.baseUrl())
        val accounts = AccountStore.of(server)
        // the run's one server keeps its accounts: a fresh address and number for each screen
        val n = System.nanoTime() % 100_000_000
        val account = accounts.createAccount("Rina", email.replace("@", ".$n@"), "0813" + n.toString().padStart(8, '0'), "secret1")
        accounts.activate(account)
        accounts.setPremium(account, true, "2099-12-31")
        val token = accounts.issueToken(account, false)
        val storage = FlutterSecureStorage(ApplicationProvider.getApplicationContext(), emptyMap())
        listOf(StartTest.SESSION_KEY, StartTest.SESSION_READ_KEY, "token").forEach { storage.write(it, token) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        waitFor(15_000) { next = shadowOf(main).peekNextStartedActivity(); next != null }
        homeController = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        home = homeController.get()
        nav = Navigation.findNavController(home, R.id.main_fragemnt)
        waitFor { nav.currentDestination?.id == R.id.navigation_livetv }
        // a tap on the bar's second item: Movies
        val bar = home.findViewById<SmoothBottomBar>(R.id.nav_view)
        bar.layout(0, 0, 500, 56)
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150f, 20f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150f, 20f, 0))
        waitFor { nav.currentDestination?.id == R.id.navigation_movie }
    }

    /** The fragment on screen once it is of type [T]. */
    inline fun <reified T : Fragment> screen(): T {
        val host = home.supportFragmentManager.findFragmentById(R.id.main_fragemnt) as NavHostFragment
        var found: T? = null
        waitFor { found = host.childFragmentManager.primaryNavigationFragment as? T; found?.view != null }
        return found!!
    }

    /** Lays the screen out (Robolectric draws nothing by itself) and gives the shown texts. */
    fun texts(root: View = home.window.decorView): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun waitForText(text: String) = waitFor { text in texts() }

    fun stop() {
        // the home closes (and its session channel with it): the next test opens its own
        homeController.pause().stop().destroy()
        SocketManager.reset()
        PluginManager.deleteAllPlugins()
        ExtractorManager.unregisterAll()
    }
}
