/*
 * Tests registration against the test server. A valid form creates an unactivated account that can
 * log in once its activation link is opened; bad fields and an e-mail already in use are refused.
 * openSignUp reaches the form through the login screen's link, and each fill call types all five
 * fields and submits once.
 */
package com.zenritec.app.account

import android.app.Application
import com.zenritec.app.account.AccountTestSupport.dialogTexts
import com.zenritec.app.account.AccountTestSupport.nextStarted
import com.zenritec.app.account.AccountTestSupport.waitForDialogText
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.SignUpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AccountRoutes
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpTest {
    private val server = AccountTestSupport.start()

    @After
    fun stop() = server.stop()

    private fun openSignUp(): SignUpActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.signUpText.performClick()
        return Robolectric.buildActivity(SignUpActivity::class.java, nextStarted(login)).setup().get()
    }

    private fun SignUpActivity.fill(name: String, phone: String, email: String, password: String, confirm: String) {
        nameEditText.setText(name)
        phoneEditText.setText(phone)
        emailEditText.setText(email)
        passwordEditText.setText(password)
        confirmPasswordEditText.setText(confirm)
        SignUpButton.performClick()
    }

    @Test
    fun signUpRegistersAnInactiveAccountThatLogsInOnceActivated() {
        openSignUp().fill("Sari", "6281298765432", "sari@example.com", "secret1", "secret1")
        // Success appears as a dialog once the server has replied, hence the wait.
        waitForDialogText("Congratulations")
        val account = AccountRoutes.account(server, "sari@example.com")
        assertEquals("6281298765432", account.phone)
        assertFalse(account.activated)
        // the link of the activation e-mail
        URL(server.baseUrl() + "Auth/Activate/${account.id}/${account.activationCode}").readText()
        assertTrue(account.activated)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.emailEditText.setText("sari@example.com")
        login.passwordEditText.setText("secret1")
        login.loginButton.performClick()
        assertEquals("com.zenritec.app.screens.activities.home.HomeActivity", nextStarted(login).component!!.className)
    }

    @Test
    fun formChecksAndATakenEmail() {
        val activity = openSignUp()
        // Each field is bad in its own way: an empty name, a phone starting with 0, a malformed
        // e-mail, and a confirmation that differs from the password.
        activity.fill("", "0812", "bad", "secret1", "other12")
        assertEquals("Name is required", activity.nameInputLayout.error)
        assertEquals("Invalid phone format, use format ex(62xxxxxxxx)", activity.phoneInputLayout.error)
        assertEquals("Invalid email format", activity.emailInputLayout.error)
        assertEquals("Confirm Password not match with a Password", activity.confirmPasswordInputLayout.error)
        // The account is added after the form is open, so only the server can report that the
        // address is taken.
        AccountTestSupport.account(server, "taken@example.com", "secret1")
        activity.fill("Sari", "6281298765432", "taken@example.com", "secret1", "secret1")
        // The e-mail error from the first submission is gone once the address is well formed.
        assertNull(activity.emailInputLayout.error)
        waitForDialogText("already registered")
        // The server's refusal shows as a dialog that also carries "Sorry".
        assertTrue(dialogTexts().contains("Sorry"))
    }
}
