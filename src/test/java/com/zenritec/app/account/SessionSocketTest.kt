/*
 * Checks the session socket as the home screens use it. SocketManager creates the socket; on
 * connect the test sends its id through connectSocket so the server binds it to the stored
 * session. A second client's do-unlink-device then reaches that socket as device-unlinked. reset
 * runs before init and again in @After, so no socket carries over between tests.
 */
package com.zenritec.app.account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.account.AccountTestSupport.waitFor
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AccountRoutes
import java.util.concurrent.ConcurrentLinkedQueue

/** The session channel as the home screens use it: connect, bind the socket to the session, be unlinked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionSocketTest {
    private val server = AccountTestSupport.start()

    @After
    fun stop() {
        SocketManager.reset()
        server.stop()
    }

    @Test
    fun boundSocketHearsDeviceUnlinked() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val account = AccountTestSupport.account(server, "dewi@example.com", "secret1")
        val session = AccountRoutes.state(server).newSession(account, false)
        // The token is stored first; the socketId check further on shows that connectSocket then
        // bound this very session.
        FlutterSecureStorage(context, emptyMap()).write("token", session.token)
        val events = ConcurrentLinkedQueue<String>()
        SocketManager.reset() // a home screen of an earlier test may have left its socket
        SocketManager.init(context)
        val socket = SocketManager.socket!!
        socket.on(Socket.EVENT_CONNECT) {
            // runBlocking holds the connect callback until the call returns, so "bound" is
            // recorded only after the server has the id.
            runBlocking { AppContextStore.apiService().connectSocket(socket.id()) }
            events += "bound"
        }
        socket.on("device-unlinked") { events += (it[0] as JSONObject).getString("message") }
        socket.connect()
        waitFor { events.contains("bound") }
        assertEquals(socket.id(), session.socketId)
        val other: Socket = IO.socket(server.baseUrl()).connect()
        // The unlink names the socket id the server stored for the session, which addresses it to
        // the bound client.
        other.emit("do-unlink-device", JSONObject().put("socket_unlinked", session.socketId))
        waitFor { events.contains("This device was unlinked") }
        other.disconnect()
        // release must clear SocketManager.socket, as the next assertion checks.
        SocketManager.release()
        assertNull(SocketManager.socket)
    }
}
