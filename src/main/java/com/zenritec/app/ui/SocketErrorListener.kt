package com.zenritec.app.ui

import android.util.Log
import io.socket.emitter.Emitter

/** Logs the socket's connect errors (kind 2) and disconnects (kind 3). */
class SocketErrorListener(val kind: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        Log.w("SOCKET", (if (kind == 2) "connect error: " else "disconnected: ") + args.joinToString())
    }
}
