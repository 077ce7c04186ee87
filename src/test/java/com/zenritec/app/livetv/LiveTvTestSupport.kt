package com.zenritec.app.livetv

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.Device
import com.zenritec.app.ui.AppGlobals
import org.robolectric.Shadows.shadowOf
import stubserver.AppServer

/** The server stand-in of a test, and what a device gives the app ([Device]: the certificate it derives keys from...). */
object LiveTvTestSupport {
    /** One server for the whole run: the app's API client keeps the base URL it was made with. */
    private var shared: AppServer? = null

    fun start(): AppServer {
        val server = shared ?: AppServer.start().also { shared = it }
        // a test of another part may have started its own server since: the app's base URLs point here again
        listOf("app.api.base", "app.movie.base", "app.movie.play.base").forEach { System.setProperty(it, server.baseUrl()) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppGlobals.appContext = app
        Device.setUp(app)
        return server
    }

    /** Runs the main looper until [done] holds (network calls answer on other threads). */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
