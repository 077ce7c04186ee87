package com.zenritec.app.lemuroid

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

/** The application under test, an injected activity to reach the graph's objects, and WorkManager waiting. */
object LemuroidTestSupport {
    val app: LemuroidApplication get() = ApplicationProvider.getApplicationContext()

    /** The front end's main activity, injected by the application graph. */
    fun injectedMainActivity(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).create().get()

    /** A game pad as the system would report it (id 7, descriptor "pad-1"). */
    fun gamePad(): android.view.InputDevice {
        val device = org.robolectric.shadows.ShadowInputDevice.makeInputDeviceNamed("Pad")
        fun set(name: String, value: Any) = android.view.InputDevice::class.java.getDeclaredField(name).apply { isAccessible = true }.set(device, value)
        set("mId", 7)
        set("mSources", android.view.InputDevice.SOURCE_GAMEPAD)
        set("mDescriptor", "pad-1")
        shadowOf(app.getSystemService(android.hardware.input.InputManager::class.java)).addInputDevice(device)
        return device
    }

    /** A key of that pad, sent to [activity]. */
    fun padKey(activity: android.app.Activity, action: Int, keyCode: Int) =
        activity.dispatchKeyEvent(android.view.KeyEvent(0, 0, action, keyCode, 0, 0, 7, 0, 0, android.view.InputDevice.SOURCE_GAMEPAD))

    /** Runs database work off the main thread, as the app does. */
    fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** WorkManager of this test's application (its instance is static: the one of an earlier test is dropped). */
    /** The first value of a database flow that passes the check. */
    fun <T> firstOf(flow: kotlinx.coroutines.flow.Flow<T>, check: (T) -> Boolean = { true }): T =
        io { runBlocking { kotlinx.coroutines.withTimeout(5_000) { flow.first(check) } } }

    fun workManager(): WorkManager {
        val current = if (WorkManager.isInitialized()) WorkManagerImpl.getInstance(app) else null
        if (current?.applicationContext !== app) {
            listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
                WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
            }
            WorkManager.initialize(app, Configuration.Builder().build())
        }
        return WorkManager.getInstance(app)
    }

    /** Points the ROM folder preference (the one the games catalogue downloads into) at a new folder. */
    fun romFolder(): File {
        val folder = File(app.cacheDir, "roms-${UUID.randomUUID()}").apply { mkdirs() }
        SharedPreferencesHelper.getLegacySharedPreferences(app).edit()
            .putString(app.getString(R.string.pref_key_extenral_folder), folder.absolutePath).commit()
        return folder
    }

    fun writeRom(folder: File, path: String, content: String = path): File =
        File(folder, path).apply { parentFile!!.mkdirs(); writeText(content) }

    /** Waits for the activity to start another one (it loads from the database first). */
    fun awaitStartedActivity(activity: android.app.Activity, timeoutMs: Long = 5_000): android.content.Intent {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivityForResult?.let { return it.intent }
            Thread.sleep(20)
        }
        throw AssertionError("No activity started")
    }

    /** Waits for the works of a unique name (or one work) to finish. */
    fun awaitWork(uniqueName: String? = null, id: UUID? = null, timeoutMs: Long = 20_000): List<WorkInfo> {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = if (id != null) listOfNotNull(workManager().getWorkInfoById(id).get()) else workManager().getWorkInfosForUniqueWork(uniqueName!!).get()
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) return infos
            Thread.sleep(20)
        }
        throw AssertionError("Work $uniqueName $id did not finish")
    }
}
