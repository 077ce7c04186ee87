/*
 * Walks the password reset screen by screen: login, forgot password, the e-mail, the choice of OTP
 * channel, the OTP screen, and then a new password. otpScreen builds each activity from the intent
 * the previous one started, so each step waits for the previous network answer. Tests read the
 * server's account record to learn the OTP it generated and the channel it recorded. That lets
 * them enter the right code or one that is surely wrong.
 */
package com.zenritec.app.account

import android.app.Application
import com.zenritec.app.account.AccountTestSupport.dialogTexts
import com.zenritec.app.account.AccountTestSupport.nextStarted
import com.zenritec.app.account.AccountTestSupport.waitForDialogText
import com.zenritec.app.screens.activities.ChangePasswordActivity
import com.zenritec.app.screens.activities.ChooseResetWayActivity
import com.zenritec.app.screens.activities.ForgetPasswordActivity
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.ResetOtpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AccountRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgotPasswordTest {
    private val server = AccountTestSupport.start()

    @After
    fun stop() = server.stop()

    /** Login → forgot password → e-mail → choose the way → the OTP screen. */
    private fun otpScreen(way: Int): ResetOtpActivity {
        // The account must exist before the e-mail step; without it the server answers as in
        // unknownEmailShowsTheServerMessage.
        AccountTestSupport.account(server, "dewi@example.com", "secret1")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.forgetText.performClick()
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java, nextStarted(login)).setup().get()
        forget.emailEditText.setText("dewi@example.com")
        forget.findViewById<android.view.View>(com.vibox.play.R.id.nextForgetPassword).performClick()
        val choose = Robolectric.buildActivity(ChooseResetWayActivity::class.java, nextStarted(forget)).setup().get()
        assertEquals("dewi@example.com", choose.emailText.text.toString())
        // The phone set by AccountTestSupport.account has 13 digits; only the first four and last
        // two stay, and the seven between become asterisks.
        assertEquals("6281*******90", choose.phoneText.text.toString())
        (if (way == 1) choose.whatsappWayCard else choose.emailWayCard).performClick()
        return Robolectric.buildActivity(ResetOtpActivity::class.java, nextStarted(choose)).setup().get()
    }

    private fun ResetOtpActivity.enter(code: String) {
        // zip stops at the shorter list, so a two-character code fills only the first two boxes
        // and leaves the other four empty.
        listOf(OtpDigit1, OtpDigit2, OtpDigit3, OtpDigit4, OtpDigit5, OtpDigit6).zip(code.toList()).forEach { (f, c) -> f.setText(c.toString()) }
        checkOtpButton.performClick()
    }

    @Test
    fun otpFromTheServerSetsANewPasswordThatLogsIn() {
        val otp = otpScreen(way = 2)
        assertTrue(otp.subtitleTextView.text.contains("Email Account (dewi@example.com)"))
        val account = AccountRoutes.account(server, "dewi@example.com")
        assertEquals("email", account.otpWay)
        // The OTP comes from the server's record, so the test needs no knowledge of how it is
        // made.
        otp.enter(account.otp)
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, nextStarted(otp)).setup().get()
        change.passwordEditText.setText("newpass1")
        change.confirmPasswordEditText.setText("newpass1")
        change.changePasswordButton.performClick()
        waitForDialogText("Go to Log In")
        // The server object is shared, so its password shows the change at once; the login after
        // it proves it through the screens.
        assertEquals("newpass1", account.password)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.emailEditText.setText("dewi@example.com")
        login.passwordEditText.setText("newpass1")
        login.loginButton.performClick()
        assertEquals("com.zenritec.app.screens.activities.home.HomeActivity", nextStarted(login).component!!.className)
    }

    @Test
    fun wrongOrShortCodeAndResendCountdown() {
        val otp = otpScreen(way = 1)
        assertTrue(otp.subtitleTextView.text.contains("Whatsapp number"))
        val account = AccountRoutes.account(server, "dewi@example.com")
        assertEquals("whatsapp", account.otpWay)
        assertTrue(!otp.resendOtpButton.isEnabled)
        otp.enter("12")
        // This is asserted right after the click, without waiting, so the short code is turned
        // down on the device with a toast.
        assertEquals("Please fill all fields", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // This yields a six-digit code that always differs from the server's OTP, whatever OTP was
        // generated.
        val wrong = if (account.otp == "000000") "111111" else "000000"
        otp.enter(wrong)
        waitForDialogText("The code is wrong")
        assertTrue(dialogTexts().contains("Sorry"))
    }

    @Test
    fun unknownEmailShowsTheServerMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.forgetText.performClick()
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java, nextStarted(login)).setup().get()
        // The field is still empty on this click, and its error is asserted without waiting.
        forget.findViewById<android.view.View>(com.vibox.play.R.id.nextForgetPassword).performClick()
        assertEquals("Email is required", forget.emailInputLayout.error)
        // No such account exists on the fresh server, so the dialog text comes from the server's
        // answer.
        forget.emailEditText.setText("nobody@example.com")
        forget.findViewById<android.view.View>(com.vibox.play.R.id.nextForgetPassword).performClick()
        waitForDialogText("No account with this email")
    }
}
