package com.zenritec.app.ui

import android.content.Context
import com.zenritec.app.utils.Utils
import io.socket.client.IO
import io.socket.client.Socket

/**
 * Holds the app's one Socket.IO connection to the server (the session channel: device linking, device
 * unlinked, payment success). The screens take [socket] after [init] / [setSocket] / [bind] and add their
 * own listeners; the server's address is the API's base.
 */
object SocketManager {
    @JvmStatic
    var socket: Socket? = null
        private set

    /** Makes the socket if there is none (home screens keep the one they find). */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (socket == null) {
            socket = try {
                IO.socket(Utils.nativeGetAPIBase(), IO.Options().apply { reconnection = true })
            } catch (e: Exception) {
                null
            }
        }
    }

    /** A new socket for a screen that waits for a link (TV login): any older one is dropped first. */
    @JvmStatic
    fun setSocket(context: Context) {
        reset()
        init(context)
    }

    /** As [setSocket], for the phone's link-by-QR screen. */
    @JvmStatic
    fun bind(context: Context) = setSocket(context)

    @JvmStatic
    fun connect() {
        socket?.connect()
    }

    @JvmStatic
    fun disconnect() {
        socket?.disconnect()
    }

    /** Releases the socket a screen bound: listeners off, disconnected, dropped. */
    @JvmStatic
    fun release() = reset()

    @JvmStatic
    fun destroySocket() = reset()

    @JvmStatic
    @Synchronized
    fun reset() {
        socket?.off()
        socket?.disconnect()
        socket = null
    }
}
