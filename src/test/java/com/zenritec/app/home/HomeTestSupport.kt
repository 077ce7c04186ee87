/*
 * Shared helpers for the home tests. start stores the application context where app code reads it
 * and launches the stub server. signIn creates an account on that server and stores its token, and
 * host mounts the home navigation graph at any destination. waitFor lets tests poll for
 * asynchronous results, and texts reads what is on screen; start comes first in each test.
 */
package com.zenritec.app.home

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.vibox.play.R
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.AppGlobals
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.AccountRoutes
import stubserver.AccountStore
import stubserver.AppServer
import java.time.Duration

/** The server stand-in with a signed-in account, and a host for HomeActivity's navigation graph. */
object HomeTestSupport {
    fun start(): AppServer {
        AppGlobals.appContext = ApplicationProvider.getApplicationContext()
        AppContextStore.appContext = ApplicationProvider.getApplicationContext()
        return AppServer.start()
    }

    /** An activated account whose session token the app holds. */
    fun signIn(server: AppServer, email: String): AccountRoutes.Account {
        val store = AccountStore.of(server)
        // Every account is named "Dewi" with an empty phone number, whatever the email. Settings
        // checks of the user name rely on that.
        val account = store.createAccount("Dewi", email, "", "secret1")
        store.activate(account)
        FlutterSecureStorage(ApplicationProvider.getApplicationContext(), emptyMap()).write("token", store.issueToken(account, false))
        return account
    }

    /** An activity hosting the home graph, opened at [start]. */
    fun host(start: Int): Pair<FragmentActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val nav = NavHostFragment()
        // commitNow attaches the host at once, so its navController is usable on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, nav).commitNow()
        val graph = nav.navController.navInflater.inflate(R.xml.home_nav_graph)
        // Replacing the start destination lets a test open any screen of the graph directly.
        graph.setStartDestination(start)
        nav.navController.setGraph(graph, Bundle())
        waitFor { nav.childFragmentManager.primaryNavigationFragment?.view != null }
        return activity to nav
    }

    /**
     * Polls done until it returns true. Each round runs 100 ms of scheduled main-looper work and
     * sleeps 20 ms of real time so background threads can progress. The timeout is real time; once
     * it passes, check throws IllegalStateException "timed out". done is tried before the
     * deadline, so a condition already true returns at once.
     */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // isShown is false when the view or any ancestor is hidden or detached, so only
            // visible text is collected. Buttons are collected too, since they are TextViews.
            if (v is TextView && v.isShown) out += v.text.toString()
            // Children are visited in order, depth-first, so the list follows the layout's order.
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
