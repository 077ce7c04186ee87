/*
 * Tests the account settings screen the way a signed-in user reaches it: HomeActivity starts with
 * a session token already in secure storage, moves from live TV to the settings tab and opens the
 * account entry. Accounts, tokens, OTP codes, uploaded pictures and device-link approvals are kept
 * by the stub server's stores, so each test acts through the UI and then polls both that store and
 * the screen with waitFor. Bottom-sheet forms are filled by position: row i of inputContainer,
 * child 1, is the TextInputLayout for the i-th value. The init block gives Socket.IO a roomier
 * OkHttp client, and stop() closes the waiting socket and home after each test.
 */
package com.zenritec.app.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.client.android.Intents
import com.vibox.play.R
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.livetv.LiveTvTestSupport
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import com.zenritec.app.screens.activities.home.ui.setting.AccountVerificationDialog
import com.zenritec.app.screens.activities.home.ui.setting.CustomInputDialog
import com.zenritec.app.start.StartTest
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.AccountRoutes
import stubserver.AccountSettingRoutes
import stubserver.AccountStore
import stubserver.AppServer
import java.util.UUID

/** Account settings, reached as the user reaches them: home, the settings tab, the account entry. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    // home opens at live TV, whose API client keeps the run's one server
    private val server: AppServer = LiveTvTestSupport.start().also { AppContextStore.appContext = ApplicationProvider.getApplicationContext() }
    /**
     * The account store is bound to the one shared server, so every test's accounts live side by
     * side there.
     */
    private val accounts = AccountStore.of(server)

    /**
     * OkHttp's dispatcher allows 5 concurrent requests per host by default; here it allows 64.
     */
    init {
        // the sockets of earlier tests may hold the shared HTTP client's few polls per host: a client with room
        val client = okhttp3.OkHttpClient.Builder().dispatcher(okhttp3.Dispatcher().apply { maxRequestsPerHost = 64 }).build()
        // Both default factories get the same client, so polling and websocket transports share
        // its dispatcher.
        IO.setDefaultOkHttpCallFactory(client)
        IO.setDefaultOkHttpWebSocketFactory(client)
    }
    /**
     * The socket of a simulated new device; only waitingDevice sets it.
     */
    private var waiting: Socket? = null
    private lateinit var home: HomeActivity
    /**
     * It is nullable so that stop() does nothing for a test that never opened home.
     */
    private var homeController: org.robolectric.android.controller.ActivityController<HomeActivity>? = null
    private lateinit var account: AccountRoutes.Account

    @After
    fun stop() {
        // The waiting device's socket must be closed, or it stays connected into later tests.
        waiting?.disconnect()
        // home's onDestroy disconnects its session socket
        homeController?.pause()?.stop()?.destroy()
    }

    /**
     * Creates and activates a fresh account, optionally premium, issues its tokens, starts home
     * signed in and walks to the account screen; it returns once the account's name is shown.
     */
    private fun openAccountSettings(phone: String = "", premium: Boolean = false, tvToken: Array<String>? = null): AccountSettingFragment {
        // The UUID's first 8 characters keep the address unique among all tests on the shared
        // server.
        account = accounts.createAccount("Dewi", "dewi." + UUID.randomUUID().toString().take(8) + "@example.com", phone, "secret1")
        accounts.activate(account)
        if (premium) accounts.setPremium(account, true, "2030-01-01")
        val token = accounts.issueToken(account, false)
        // The token issued with true is handed back through slot 0 of the caller's array.
        tvToken?.set(0, accounts.issueToken(account, true))
        // the session socket of an earlier test's home may still point at that test's server
        SocketManager.reset()
        val storage = FlutterSecureStorage(ApplicationProvider.getApplicationContext(), emptyMap())
        // The same token goes under both start-screen session keys and "token".
        listOf(StartTest.SESSION_KEY, StartTest.SESSION_READ_KEY, "token").forEach { storage.write(it, token) }
        homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = homeController!!.get()
        val nav = Navigation.findNavController(home, R.id.main_fragemnt)
        // Waits for home's start destination before switching tabs.
        waitFor { nav.currentDestination?.id == R.id.navigation_livetv }
        nav.navigate(R.id.navigation_setting)
        // Waits until the settings fragment's view holds the account entry.
        waitFor { current().view?.findViewById<View>(R.id.account_setting) != null }
        current().requireView().findViewById<View>(R.id.account_setting).performClick()
        // The account's name on screen shows that the profile has loaded from the server.
        waitFor { (current() as? AccountSettingFragment)?.view?.findViewById<TextView>(R.id.account_name)?.text == "Dewi" }
        return current() as AccountSettingFragment
    }

    /**
     * The primary navigation fragment of the NavHostFragment in main_fragemnt; either !! fails if
     * it is missing.
     */
    private fun current(): Fragment = home.supportFragmentManager.findFragmentById(R.id.main_fragemnt)!!.childFragmentManager.primaryNavigationFragment!!

    private fun text(f: Fragment, id: Int) = f.requireView().findViewById<TextView>(id).text.toString()

    /** Opens the input sheet by [tapId], fills its fields in order and saves. */
    private fun fillForm(f: AccountSettingFragment, tapId: Int, vararg values: String) {
        // The sheet is a child fragment tagged "BottomSheetDialogInput", so the wait is for its
        // view.
        f.requireView().findViewById<View>(tapId).performClick()
        waitFor { (f.childFragmentManager.findFragmentByTag("BottomSheetDialogInput") as CustomInputDialog?)?.view != null }
        val form = f.childFragmentManager.findFragmentByTag("BottomSheetDialogInput") as CustomInputDialog
        val rows = form.requireView().findViewById<LinearLayout>(R.id.inputContainer)
        // Values are assigned by index, so their order must match the form's rows.
        values.forEachIndexed { i, v -> ((rows.getChildAt(i) as LinearLayout).getChildAt(1) as TextInputLayout).editText!!.setText(v) }
        form.requireView().findViewById<View>(R.id.saveButton).performClick()
        // The form is done once its view is gone or it is detached, that is, once it has accepted
        // the input and closed.
        waitFor { form.view == null || !form.isAdded }
    }

    private fun dialogTexts(d: Dialog): List<String> {
        // Button extends TextView, so button labels are collected too.
        fun walk(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
            else if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList()
        return walk(d.window!!.decorView)
    }

    /** Waits for a shown dialog holding [text]. */
    private fun dialogWith(text: String): Dialog {
        var found: Dialog? = null
        // Searches the shown dialogs from the newest and keeps only those still showing; the
        // assignment inside the condition carries the match out.
        waitFor { found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && dialogTexts(it).any { t -> t.contains(text) } }; found != null }
        return found!!
    }

    private fun click(d: Dialog, label: String) {
        fun walk(v: View): List<Button> = if (v is Button) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList()
        // The first button whose text equals the label is clicked; it fails if there is none.
        walk(d.window!!.decorView).first { it.text == label }.performClick()
    }

    @Test
    fun profileIsShownAndTheNameChanges() {
        // One token is issued here and the screen reads (1/3); the unlink test expects (2/3) with
        // two.
        val f = openAccountSettings(phone = "628111222333")
        assertEquals(account.email, text(f, R.id.account_email))
        assertEquals("628111222333", text(f, R.id.account_phone))
        assertEquals("Linked Device (1/3)", text(f, R.id.linked_device_text))
        fillForm(f, R.id.tap_account_name, "Dewi Lestari")
        // The change is checked first in the server's store, then on screen.
        waitFor { account.name == "Dewi Lestari" }
        waitFor { text(f, R.id.account_name) == "Dewi Lestari" }
    }

    @Test
    fun emailChangeNeedsTheRightPasswordAndAFreeAddress() {
        val f = openAccountSettings()
        // A second account holds the address the first one will try to take.
        val other = accounts.createAccount("Rina", "rina." + UUID.randomUUID().toString().take(8) + "@example.com", "", "secret2")
        val before = account.email
        // the form's own check: not an e-mail, nothing is sent
        fillFormExpectingError(f, R.id.tap_account_email, "not-an-email", "secret1")
        // Another account's address must be refused with the "already used" dialog.
        fillForm(f, R.id.tap_account_email, other.email, "secret1")
        dialogWith("The email is already used")
        fillForm(f, R.id.tap_account_email, "dewi.new@example.org", "wrong-password")
        dialogWith("The password is wrong")
        // After both refusals the stored address is unchanged.
        assertEquals(before, account.email)
        fillForm(f, R.id.tap_account_email, "dewi.new@example.org", "secret1")
        waitFor { account.email == "dewi.new@example.org" }
        waitFor { text(f, R.id.account_email) == "dewi.new@example.org" }
        // the new address waits for its verification
        assertEquals(View.VISIBLE, f.requireView().findViewById<View>(R.id.need_verify_email).visibility)
    }

    /**
     * Like fillForm, but the form must refuse: the first field's error is read right after save,
     * without waiting, and the sheet is closed by hand.
     */
    private fun fillFormExpectingError(f: AccountSettingFragment, tapId: Int, vararg values: String) {
        f.requireView().findViewById<View>(tapId).performClick()
        waitFor { (f.childFragmentManager.findFragmentByTag("BottomSheetDialogInput") as CustomInputDialog?)?.view != null }
        val form = f.childFragmentManager.findFragmentByTag("BottomSheetDialogInput") as CustomInputDialog
        val rows = form.requireView().findViewById<LinearLayout>(R.id.inputContainer)
        values.forEachIndexed { i, v -> ((rows.getChildAt(i) as LinearLayout).getChildAt(1) as TextInputLayout).editText!!.setText(v) }
        form.requireView().findViewById<View>(R.id.saveButton).performClick()
        assertEquals("Please enter your valid email", ((rows.getChildAt(0) as LinearLayout).getChildAt(1) as TextInputLayout).error)
        // dismissNow removes the sheet at once, so the next fillForm's tag lookup finds the new
        // sheet and not this one.
        form.dismissNow()
    }

    @Test
    fun phoneChangeThenVerificationByOtp() {
        val f = openAccountSettings(phone = "628111222333")
        // The values are the new phone number and the password.
        fillForm(f, R.id.tap_account_phone, "628999888777", "secret1")
        waitFor { account.phone == "628999888777" }
        waitFor { text(f, R.id.account_phone) == "628999888777" }
        assertEquals(View.VISIBLE, f.requireView().findViewById<View>(R.id.need_verify_phone).visibility)
        f.requireView().findViewById<View>(R.id.need_verify_phone).performClick()
        waitFor { (f.childFragmentManager.findFragmentByTag("AccountVerificationBottomSheetDialog") as AccountVerificationDialog?)?.view != null }
        val sheet = f.childFragmentManager.findFragmentByTag("AccountVerificationBottomSheetDialog") as AccountVerificationDialog
        // The sheet's request makes the server store an OTP for the account; the test reads the
        // real code from there.
        waitFor { AccountSettingRoutes.state(server).otps[account.id] != null }
        assertEquals("Please provide the otp sent to your phone number (628999888777)", text(sheet, R.id.subtitlePage))
        // The resend button starts on a countdown.
        assertTrue(text(sheet, R.id.resendOtpButton).startsWith("Resend in "))
        val code = AccountSettingRoutes.state(server).otps[account.id]!!.code
        val digits = listOf(R.id.otp_digit_1, R.id.otp_digit_2, R.id.otp_digit_3, R.id.otp_digit_4, R.id.otp_digit_5, R.id.otp_digit_6)
        // The wrong code always differs from the real one: "000000", or "111111" if the real code
        // is "000000".
        val wrong = if (code == "000000") "111111" else "000000"
        // Each of the six fields gets one character, so the code must be six characters long.
        digits.forEachIndexed { i, id -> sheet.requireView().findViewById<EditText>(id).setText(wrong[i].toString()) }
        sheet.requireView().findViewById<View>(R.id.checkOtpButton).performClick()
        dialogWith("The code is wrong")
        assertFalse(account.phoneVerified)
        digits.forEachIndexed { i, id -> sheet.requireView().findViewById<EditText>(id).setText(code[i].toString()) }
        sheet.requireView().findViewById<View>(R.id.checkOtpButton).performClick()
        waitFor { account.phoneVerified }
        // The success dialog's OK must close the sheet and then hide the need-to-verify marker.
        click(dialogWith("Your phone number is verified"), "OK")
        waitFor { !sheet.isAdded }
        waitFor { f.requireView().findViewById<View>(R.id.need_verify_phone).visibility == View.GONE }
    }

    @Test
    fun passwordChangeChecksTheOldPassword() {
        val f = openAccountSettings()
        // The first value is the new password and the second the current one.
        fillForm(f, R.id.tap_account_change_password, "newsecret", "wrong-old")
        dialogWith("The current password is wrong")
        // A refused change leaves the stored password as it was.
        assertEquals("secret1", account.password)
        fillForm(f, R.id.tap_account_change_password, "newsecret", "secret1")
        waitFor { account.password == "newsecret" }
    }

    @Test
    fun passwordFieldIsMasked() {
        val f = openAccountSettings()
        f.requireView().findViewById<View>(R.id.tap_account_change_password).performClick()
        waitFor { (f.childFragmentManager.findFragmentByTag("BottomSheetDialogInput") as CustomInputDialog?)?.view != null }
        val rows = (f.childFragmentManager.findFragmentByTag("BottomSheetDialogInput") as CustomInputDialog).requireView().findViewById<LinearLayout>(R.id.inputContainer)
        val field = ((rows.getChildAt(0) as LinearLayout).getChildAt(1) as TextInputLayout).editText!!
        // Only the first row, the new password, is checked for masking.
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun pictureChosenInTheSystemPickerIsUploaded() {
        val f = openAccountSettings()
        f.requireView().findViewById<View>(R.id.account_change_image).performClick()
        // This is the intent home started expecting a result, and the picker's answer is delivered
        // to it.
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // a 1x1 PNG
        val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        // the picker's answer: a content Uri of the chosen image
        val chosen = Uri.parse("content://media.test/images/face.png")
        // The content resolver now returns the PNG bytes for this Uri.
        shadowOf(home.contentResolver).registerInputStreamSupplier(chosen) { png.inputStream() }
        // RESULT_OK with the Uri as data stands for the user's pick.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(chosen))
        waitFor { AccountSettingRoutes.state(server).pictures[account.id] != null }
        // The server must hold exactly the picked bytes, and the account's picture path must end
        // with the account id.
        assertTrue(png.contentEquals(AccountSettingRoutes.state(server).pictures[account.id]))
        assertTrue(account.picture.endsWith("Auth/Account/Picture/" + account.id))
    }

    @Test
    fun anotherLinkedDeviceIsUnlinked() {
        // A one-slot array that openAccountSettings fills with the second token.
        val tv = arrayOf("")
        val f = openAccountSettings(tvToken = tv)
        val tvToken = tv[0]
        // Two issued tokens give (2/3).
        waitFor { text(f, R.id.linked_device_text) == "Linked Device (2/3)" }
        val list = f.requireView().findViewById<RecyclerView>(R.id.account_linked_device_list)
        // Measuring and laying out the list creates its view holders, so
        // findViewHolderForAdapterPosition can return one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 2000)
        // The listed device id is the TV token's hashCode in hex; for example, a hashCode of 255
        // gives "ff".
        val tvDevice = Integer.toHexString(tvToken.hashCode())
        // If no item matches, indexOfFirst gives -1, no holder is found and the !! fails.
        val position = f.linkedDeviceAdapter.items.indexOfFirst { it.id == tvDevice }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        click(dialogWith("Are you sure to unlink this device"), "Yes, Unlink")
        // The server's token list must drop the TV token, and the count must return to (1/3).
        waitFor { !accounts.tokens(account).contains(tvToken) }
        waitFor { text(f, R.id.linked_device_text) == "Linked Device (1/3)" }
    }

    /** A new device waiting with its link code, as the login screen's QR shows it. */
    private fun waitingDevice(code: String) {
        // its own connection: home's socket (same address) would otherwise be shared
        waiting = IO.socket(server.baseUrl(), IO.Options().apply { forceNew = true }).also { it.connect(); it.emit("join-session", code) }
        // once approved, the new device reports its activation to the approving socket
        waiting!!.on("login-success") { waiting!!.emit("activation-finished", (it[0] as JSONObject).getString("socketId")) }
        // Waits until the stub counts exactly one socket waiting with this code.
        waitFor { AccountRoutes.state(server).socket().waiting(code) == 1 }
    }

    @Test
    fun scannedQrApprovesTheWaitingDevice() {
        // The account is made premium for linking.
        val f = openAccountSettings(premium = true)
        // The code is "viplay@@@" plus a random six-digit number, so no earlier test's waiting
        // device can match.
        val code = "viplay@@@" + (100000..999999).random()
        waitingDevice(code)
        f.requireView().findViewById<View>(R.id.link_new_device).performClick()
        click(dialogWith("Choose the method to link new device"), "Scan QR")
        val scan = shadowOf(home).nextStartedActivityForResult
        // The scan must open the barcode scanner's CaptureActivity.
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.intent.component!!.className)
        // The scanner's answer carries the code under Intents.Scan.RESULT.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        // The approval passes through the socket, so the wait allows 15 seconds.
        waitFor(15_000) { AccountRoutes.state(server).approvals[code] != null }
        // The approval must be recorded for this account.
        assertEquals(account, AccountRoutes.state(server).approvals[code]!!.account)
        dialogWith("Linked Device Successfully")
    }

    @Test
    fun typedCodeApprovesTheWaitingDevice() {
        val f = openAccountSettings(premium = true)
        // Only the digits are typed, yet the approval is looked up under the full prefixed code
        // the device joined with.
        val digits = (100000..999999).random().toString()
        waitingDevice("viplay@@@$digits")
        fun typeCode(code: String) {
            f.requireView().findViewById<View>(R.id.link_new_device).performClick()
            click(dialogWith("Choose the method to link new device"), "Input Code")
            waitFor { (f.childFragmentManager.findFragmentByTag("BottomSheetDialogInput") as CustomInputDialog?)?.view != null }
            val form = f.childFragmentManager.findFragmentByTag("BottomSheetDialogInput") as CustomInputDialog
            val rows = form.requireView().findViewById<LinearLayout>(R.id.inputContainer)
            ((rows.getChildAt(0) as LinearLayout).getChildAt(1) as TextInputLayout).editText!!.setText(code)
            form.requireView().findViewById<View>(R.id.saveButton).performClick()
            // The form must close whether or not the code is accepted.
            waitFor { !form.isAdded }
        }
        // a code no device waits with
        typeCode("999")
        // The wrong code is reported in a dialog.
        dialogWith("Invalid or expired link code")
        typeCode(digits)
        waitFor(15_000) { AccountRoutes.state(server).approvals["viplay@@@$digits"] != null }
        assertEquals(account, AccountRoutes.state(server).approvals["viplay@@@$digits"]!!.account)
    }
}
