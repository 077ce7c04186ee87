/*
 * Drives the account-activation screen against the server started by AccountTestSupport.
 * activationScreen logs in with an unactivated account and returns both the opened screen and the
 * server's own account object. Tests therefore read or change what the server holds, such as the
 * code, the activated flag and the sessions, while the screen reaches the same data over the
 * network.
 */
package com.zenritec.app.account

import android.app.Application
import com.zenritec.app.account.AccountTestSupport.nextStarted
import com.zenritec.app.account.AccountTestSupport.waitForDialogText
import com.zenritec.app.screens.activities.AccountActivationActivity
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.ui.SessionStore
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.AccountRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationTest {
    private val server = AccountTestSupport.start()

    @After
    fun stop() = server.stop()

    /** Logs in with a new account: the activation screen opens with the session stored. */
    private fun activationScreen(): Pair<AccountActivationActivity, AccountRoutes.Account> {
        // The account is unactivated, which is what sends the login to the activation screen
        // rather than to home.
        val account = AccountTestSupport.account(server, "new@example.com", "secret1", activated = false)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.emailEditText.setText("new@example.com")
        login.passwordEditText.setText("secret1")
        login.loginButton.performClick()
        // The intent the login screen started is handed to buildActivity, so the activation screen
        // receives the extras login put in it.
        return Robolectric.buildActivity(AccountActivationActivity::class.java, nextStarted(login)).setup().get() to account
    }

    @Test
    fun resendWaitsThirtySecondsAndSendsANewLink() {
        val (activity, account) = activationScreen()
        assertTrue(activity.descriptionText.text.contains("new@example.com"))
        assertFalse(activity.ResendButton.isEnabled)
        // Ten seconds into a thirty-second wait; the regex allows 19 or 20 for one tick of slack.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(activity.ResendButton.text.toString().matches(Regex("Resend in (19|20)")))
        // This brings the total to 31 seconds, past the wait, so the button must be enabled again.
        ShadowLooper.idleMainLooper(21, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(activity.ResendButton.isEnabled)
        // This is read before the click; the routes update this same object, so a changed code
        // proves a new link was issued.
        val oldCode = account.activationCode
        activity.ResendButton.performClick()
        waitForDialogText("A new activation link was sent")
        assertNotEquals(oldCode, account.activationCode)
        assertFalse(activity.ResendButton.isEnabled)
    }

    @Test
    fun checkSaysNotYetThenGoesToLogInOnceActivated() {
        val (activity, account) = activationScreen()
        activity.findViewById<android.view.View>(com.vibox.play.R.id.checkActivationButton).performClick()
        waitForDialogText("not activated yet")
        // Changing the server's flag between the two checks plays the part of the user opening the
        // activation link.
        account.activated = true
        activity.findViewById<android.view.View>(com.vibox.play.R.id.checkActivationButton).performClick()
        waitForDialogText("Go to Log In")
    }

    @Test
    fun logoutEndsTheSessionAndWipesStorage() {
        val (activity, _) = activationScreen()
        val token = FlutterSecureStorage(activity, emptyMap()).read("token")
        assertTrue(AccountRoutes.state(server).sessions.containsKey(token))
        activity.findViewById<android.view.View>(com.vibox.play.R.id.logoutButton).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(activity).component!!.className)
        // After logout the server session, the stored token and the current user must all be gone.
        assertFalse(AccountRoutes.state(server).sessions.containsKey(token))
        assertNull(FlutterSecureStorage(activity, emptyMap()).read("token"))
        assertNull(com.zenritec.app.ui.ViewFinder.getCurrentUser(activity))
    }
}
