/*
 * Tests linking a device by a code. A phone's QR screen or a TV login screen shows a code, a
 * second client approves it over the socket channel, and the waiting screen stores a token and
 * opens its home screen. approve opens that second socket, emits approve-login and collects the
 * server's completion or failure events in approverEvents; @After disconnects it. Each test waits
 * until the server counts the screen's code as waiting before it approves. One test unhooks the
 * TV's socket listener so that only its polling of the link-code check can find the approval.
 */
package com.zenritec.app.account

import android.app.Application
import android.os.Looper
import com.zenritec.app.account.AccountTestSupport.nextStarted
import com.zenritec.app.account.AccountTestSupport.waitFor
import com.zenritec.app.screens.activities.LinkDeviceQRActivity
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.tv.TVLoginActivity
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.QrCodeDrawable
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import stubserver.AccountRoutes
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkByQrTest {
    private val server = AccountTestSupport.start()
    /**
     * Uses the default activated flag; each approval authenticates with a new session of this
     * account.
     */
    private val account = AccountTestSupport.account(server, "dewi@example.com", "secret1")
    private val state = AccountRoutes.state(server)
    /**
     * Socket callbacks run on socket threads, so a concurrent queue is read by waitFor on the test
     * thread.
     */
    private val approverEvents = ConcurrentLinkedQueue<String>()
    private var approver: Socket? = null

    @After
    fun stop() {
        approver?.disconnect()
        server.stop()
    }

    /** A logged-in phone approves [code] over the socket channel, as the account settings do. */
    private fun approve(code: String, authToken: String) {
        val socket = IO.socket(server.baseUrl())
        approver = socket
        socket.on("activation-completed") { approverEvents += "completed" }
        socket.on("activation-failed") { approverEvents += "failed: " + (it[0] as JSONObject).getString("message") }
        socket.connect()
        socket.emit("approve-login", JSONObject().put("sessionId", code).put("authToken", authToken))
    }

    @Test
    fun phoneLinkedByQrStoresTheTokenAndRestarts() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.linkDeviceButton.performClick()
        val qr = Robolectric.buildActivity(LinkDeviceQRActivity::class.java, nextStarted(login)).setup().get()
        val code = qr.sessionCode!!
        // The code is the fixed prefix plus nine digits, and the QR drawable must encode exactly
        // this string.
        assertTrue(code.matches(Regex("viplay@@@\\d{9}")))
        assertEquals(code, (qr.imageCode.drawable as QrCodeDrawable).content.text)
        // The shown code drops the prefix and splits the digits into groups of three, so 123456789
        // becomes "123 - 456 - 789".
        assertEquals(code.removePrefix("viplay@@@").chunked(3).joinToString(" - "), qr.linkCodeText.text.toString())
        waitFor { state.socket().waiting(code) == 1 }
        approve(code, state.newSession(account, false).token)
        assertEquals("com.zenritec.app.MainActivity", nextStarted(qr).component!!.className)
        // The token the app saved must map, on the server, to the account that approved it.
        val token = FlutterSecureStorage(qr, emptyMap()).read("token")
        assertEquals(account, state.session(token).account)
        waitFor { approverEvents.contains("completed") }
    }

    @Test
    fun tvLoginApprovedViaTheSocketOpensTvHome() {
        val tv = Robolectric.buildActivity(TVLoginActivity::class.java).setup().get()
        val code = tv.sessionCode!!
        waitFor { state.socket().waiting(code) == 1 }
        approve(code, state.newSession(account, false).token)
        assertEquals("com.zenritec.app.screens.activities.tv.TVHomeActivity", nextStarted(tv).component!!.className)
        val session = state.session(FlutterSecureStorage(tv, emptyMap()).read("token"))
        // Linking from the TV login yields a server session flagged as TV.
        assertTrue(session.tv)
        assertEquals(account, session.account)
    }

    @Test
    fun tvLoginFindsAnApprovalByPollingTheLinkCode() {
        val tv = Robolectric.buildActivity(TVLoginActivity::class.java).setup().get()
        val code = tv.sessionCode!!
        waitFor { state.socket().waiting(code) == 1 }
        // approved while the TV's socket missed the event: the poll of GET Auth/Check/LinkCode finds it
        tv.socket!!.off("login-success")
        approve(code, state.newSession(account, false).token)
        var started: android.content.Intent? = null
        waitFor(15_000) {
            // Each pass moves the main looper 500 ms of virtual time so the TV's poll can fire; 15
            // seconds of real time allows for several passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            started = shadowOf(tv).nextStartedActivity
            started != null
        }
        assertEquals("com.zenritec.app.screens.activities.tv.TVHomeActivity", started!!.component!!.className)
    }

    @Test
    fun unknownCodeOrBadApproverLinksNothing() {
        // A code no screen shows is checked directly through the API service, and the server
        // answers with success false.
        val result = runBlocking { AppContextStore.apiService().checkLinkCode("viplay@@@000000000") }
        assertFalse(result.body()!!.success)
        val tv = Robolectric.buildActivity(TVLoginActivity::class.java).setup().get()
        val code = tv.sessionCode!!
        waitFor { state.socket().waiting(code) == 1 }
        // An auth token without a session is refused: the approver hears activation-failed with
        // the server's message, and no approval is stored.
        approve(code, "not-a-session")
        waitFor { approverEvents.isNotEmpty() }
        assertEquals("failed: Invalid or expired link code", approverEvents.peek())
        assertTrue(state.approvals.isEmpty())
    }
}
