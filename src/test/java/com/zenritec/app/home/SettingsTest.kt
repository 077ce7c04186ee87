/*
 * Covers the settings destination hosted on its own. openSettings signs in and waits until the
 * profile from the server is shown. Tests then pick a DNS-over-HTTPS provider, send feedback and
 * log out. Each outcome is checked where it lands: shared preferences, the server's recorded
 * feedback, secure storage or the next started activity.
 */
package com.zenritec.app.home

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.vibox.play.R
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.home.ui.setting.CustomInputDialog
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.AppServer
import stubserver.SettingsRoutes

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server: AppServer = HomeTestSupport.start()

    @After
    fun stop() = server.stop()

    private fun openSettings(): Pair<androidx.fragment.app.FragmentActivity, Fragment> {
        HomeTestSupport.signIn(server, "dewi@example.com")
        val (activity, nav) = HomeTestSupport.host(R.id.navigation_setting)
        // The account type label reads "STANDARD USER" for this non-premium account once the
        // profile has loaded, so later reads see server data.
        waitFor { activity.findViewById<TextView>(R.id.typeUserPremium).text == "STANDARD USER" }
        return activity to nav.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun dohChoiceIsStoredAndShown() {
        val (activity, _) = openSettings()
        assertEquals("Dewi", activity.findViewById<TextView>(R.id.user_name).text)
        activity.findViewById<View>(R.id.doh_settings).performClick()
        // getLatestDialog returns the choice dialog the click just opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 is expected to show "Cloudflare" and be saved as 1 under dns_pref in
        // "viplay_preferences".
        shadowOf(dialog).clickOnItem(1)
        waitFor { activity.findViewById<TextView>(R.id.doh_subtitle).text == "Cloudflare" }
        assertEquals(1, activity.getSharedPreferences("viplay_preferences", Context.MODE_PRIVATE).getInt("dns_pref", 0))
    }

    @Test
    fun feedbackFormIsCheckedThenSentToTheServer() {
        val (_, settings) = openSettings()
        settings.requireView().findViewById<View>(R.id.contact_us).performClick()
        // The form is a bottom sheet in the settings fragment's child fragment manager, found by
        // its tag.
        waitFor { (settings.childFragmentManager.findFragmentByTag("BottomSheetDialogInput") as CustomInputDialog?)?.view != null }
        val form = settings.childFragmentManager.findFragmentByTag("BottomSheetDialogInput") as CustomInputDialog
        val rows = form.requireView().findViewById<LinearLayout>(R.id.inputContainer)
        // Each row of inputContainer is a LinearLayout whose second child is a TextInputLayout.
        // field(i) returns row i's edit text; row 2 takes the phone number and row 3 the message.
        fun field(i: Int) = ((rows.getChildAt(i) as LinearLayout).getChildAt(1) as com.google.android.material.textfield.TextInputLayout).editText as TextInputEditText
        field(2).setText("6281234567890")
        form.requireView().findViewById<View>(R.id.saveButton).performClick()
        // The message is required: nothing is sent and the form stays.
        assertTrue(SettingsRoutes.state(server).feedback.isEmpty())
        field(3).setText("The player works well")
        form.requireView().findViewById<View>(R.id.saveButton).performClick()
        waitFor { SettingsRoutes.state(server).feedback.size == 1 }
        // The server keeps each submission as a JSON object whose "message" member holds the text
        // typed in row 3.
        assertEquals("The player works well", SettingsRoutes.state(server).feedback[0].get("message").asString)
    }

    @Test
    fun logoutEndsTheSessionAndOpensTheLogin() {
        val (activity, _) = openSettings()
        activity.findViewById<View>(R.id.logoutButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Collects every Button under a view, depth-first, so the confirm button can be found by
        // its label.
        fun buttons(v: View): List<Button> = if (v is Button) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else emptyList()
        buttons(dialog.window!!.decorView).first { it.text == "Yes, Logout" }.performClick()
        var next: android.content.Intent? = null
        // nextStartedActivity takes the intent off the queue as it reads it.
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        assertNull(FlutterSecureStorage(activity, emptyMap()).read("token"))
    }
}
