/*
 * Exercises the login screen against the test server: good credentials, an unactivated account, a
 * wrong password and bad form input. login fills both fields and clicks, then returns at once;
 * each test then waits for whatever that click leads to.
 */
package com.zenritec.app.account

import android.app.Application
import com.zenritec.app.account.AccountTestSupport.account
import com.zenritec.app.account.AccountTestSupport.nextStarted
import com.zenritec.app.account.AccountTestSupport.waitFor
import com.zenritec.app.screens.activities.AccountActivationActivity
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.AccountRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {
    private val server = AccountTestSupport.start()

    @After
    fun stop() = server.stop()

    /**
     * The server's answer comes later on another thread, so callers wait through nextStarted or
     * waitFor.
     */
    private fun login(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.emailEditText.setText(email)
        activity.passwordEditText.setText(password)
        activity.loginButton.performClick()
        return activity
    }

    @Test
    fun goodCredentialsStoreTheSessionAndOpenHome() {
        account(server, "dewi@example.com", "secret1")
        val activity = login("dewi@example.com", "secret1")
        assertEquals("com.zenritec.app.screens.activities.home.HomeActivity", nextStarted(activity).component!!.className)
        val token = FlutterSecureStorage(activity, emptyMap()).read("token")
        // The stored token must name a server session whose account has the e-mail used to log in.
        assertEquals("dewi@example.com", AccountRoutes.state(server).session(token).account.email)
    }

    @Test
    fun accountNotActivatedOpensActivation() {
        account(server, "new@example.com", "secret1", activated = false)
        val activity = login("new@example.com", "secret1")
        assertEquals(AccountActivationActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        account(server, "dewi@example.com", "secret1")
        val activity = login("dewi@example.com", "wrong-pass")
        // The toast follows the server's reply, so the test polls until one exists before reading
        // it.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast())
        // A refused login leaves no token in secure storage.
        assertNull(FlutterSecureStorage(activity, emptyMap()).read("token"))
    }

    @Test
    fun emptyAndMalformedFieldsShowErrors() {
        // Both checks fail on the device: the identifier is empty and "123" is under the
        // six-character minimum.
        val activity = login("", "123")
        assertEquals("Email or Phone Number is required", activity.emailInputLayout.error)
        assertEquals("Password must be at least 6 characters", activity.passwordInputLayout.error)
        // A number starting with 0 is refused; the message asks for the 62 form that the test
        // accounts use.
        activity.emailEditText.setText("0812")
        activity.loginButton.performClick()
        assertEquals("Invalid phone format, use format ex(62xxxxxxxx)", activity.emailInputLayout.error)
    }
}
