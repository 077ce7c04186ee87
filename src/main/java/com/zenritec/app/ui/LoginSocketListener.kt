package com.zenritec.app.ui

import android.widget.Toast
import com.zenritec.app.screens.activities.tv.TVLoginActivity
import io.socket.emitter.Emitter
import org.json.JSONObject

/**
 * The TV login screen's socket events: 0 connect (the screen waits in its link code's session again,
 * also after a reconnect), 1 login-success {token, socketId} (a phone approved the code: link this TV),
 * 2 activation-failed {message} (the dialog closes and the message shows).
 */
class LoginSocketListener(val activity: TVLoginActivity, val kind: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> activity.sessionCode?.let { activity.socket?.emit("join-session", it) }
            1 -> {
                val o = args[0] as JSONObject
                val token = o.getString("token")
                val socketId = o.getString("socketId")
                activity.runOnUiThread { onTvLoginApproved(activity, token, socketId) }
            }
            else -> {
                val message = (args.getOrNull(0) as? JSONObject)?.optString("message")
                activity.runOnUiThread {
                    activity.lazyState.value.dismiss()
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
