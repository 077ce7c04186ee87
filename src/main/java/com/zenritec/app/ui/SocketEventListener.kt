/*
 * Handles socket events in two modes. Mode 0 passes a QR link event's token and socket id to the
 * activity's UI thread; any other mode refreshes the shared API headers from stored tokens.
 */
package com.zenritec.app.ui

import android.content.Context

import com.zenritec.app.screens.activities.LinkDeviceQRActivity
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage

import io.socket.emitter.Emitter

import org.json.JSONObject

class SocketEventListener(val target: Any?, val mode: Int) : Emitter.Listener {

    override fun call(vararg p: Any?) {
        when (mode) {
            0 -> {
                val act = target as LinkDeviceQRActivity
                val o = p[0] as JSONObject
                // getString throws JSONException when a key is missing, so the event must contain
                // both token and socketId.
                val token = o.getString("token")
                val socketId = o.getString("socketId")
                act.runOnUiThread(UiTask(act, token, socketId, 12))
            }
            else -> {
                val authDescription = target as FlutterSecureStorage
                val defaultHeaders = ApiHeaders.defaultHeaders
                // The token header is set on every call. x-auth-token is set only while the
                // context reference is live, and a missing stored token gives an empty string.
                defaultHeaders["token"] = SessionStore.currentToken().toString()
                val context = ApiHeaders.contextRef?.get() as Context?
                if (context != null) {
                    defaultHeaders["x-auth-token"] = authDescription.read("token") ?: ""
                }
            }
        }
    }
}
