package com.zenritec.app.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.AppGlobals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.AccountRoutes
import stubserver.AppServer

/** The server stand-in and the app's context, as App.onCreate sets it, for the account tests. */
object AccountTestSupport {
    fun start(): AppServer {
        AppGlobals.appContext = ApplicationProvider.getApplicationContext()
        AppContextStore.appContext = ApplicationProvider.getApplicationContext()
        return AppServer.start()
    }

    /** An account kept by the server stand-in. */
    fun account(server: AppServer, email: String, password: String, activated: Boolean = true) =
        AccountRoutes.Account().also {
            it.name = "Dewi"
            it.email = email
            it.phone = "6281234567890"
            it.password = password
            it.activated = activated
            AccountRoutes.state(server).accounts[it.id] = it
        }

    /** Runs the main looper until [done] holds (network calls answer on other threads). */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Waits for the activity to start another one and returns its intent. */
    fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    /** The texts of the dialog shown last (the app's message dialogs). */
    fun dialogTexts(): List<String> {
        val root = ShadowDialog.getLatestDialog()?.window?.decorView ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun waitForDialogText(text: String) = waitFor { dialogTexts().any { it.contains(text) } }
}
