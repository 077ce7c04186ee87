package com.zenritec.app.games

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.vibox.play.R
import com.zenritec.app.Device
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import java.io.File
import java.util.concurrent.Executors
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubserver.AppServer

/** What the games tests share: one server stand-in, a fresh WorkManager per test, polling. */
object GamesTestEnv {
    private val started: AppServer by lazy { AppServer.start() }

    /**
     * The server stand-in, with the app's API base pointed at it (and the app context its client reads, as the App
     * sets it), and what a device gives ([Device]: with its shadow [Device.Network], WorkManager hears the network is up).
     */
    fun server(): AppServer {
        val server = started
        System.setProperty("app.api.base", server.baseUrl())
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        com.zenritec.app.ui.AppGlobals.appContext = app
        Device.setUp(app)
        return server
    }

    /** WorkManager on its own executor and an in-memory database (what the app's Application configures). */
    fun workManager(context: Context): WorkManager {
        // WorkManager's own tasks may still run after a test has ended and Robolectric has closed their
        // database: their threads drop that error instead of handing it to the app's crash reporter (ACRA,
        // which would end the test JVM).
        val quiet = java.util.concurrent.ThreadFactory { r -> Thread(r).apply { setUncaughtExceptionHandler { _, _ -> } } }
        val config = Configuration.Builder().setExecutor(Executors.newFixedThreadPool(2))
            .setTaskExecutor(Executors.newFixedThreadPool(2, quiet)).build()
        // WorkManager's own test set-up (an in-memory database), reached by name: Kotlin hides it.
        val wm = Class.forName("androidx.work.impl.WorkManagerImplExtKt")
            .getMethod("createTestWorkManager", Context::class.java, Configuration::class.java, TaskExecutor::class.java)
            .invoke(null, context, config, WorkManagerTaskExecutor(config.taskExecutor)) as WorkManagerImpl
        WorkManagerImpl.setDelegate(wm)
        return wm
    }

    /** Points the emulator's storage folder setting at a fresh folder. */
    fun romFolder(context: Context): File {
        val dir = File(context.cacheDir, "roms-" + System.nanoTime()).apply { mkdirs() }
        SharedPreferencesHelper.getLegacySharedPreferences(context).edit()
            .putString(context.getString(R.string.pref_key_extenral_folder), dir.absolutePath).commit()
        return dir
    }

    fun waitUntil(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
