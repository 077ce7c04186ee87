/*
 * Handles socket events for the home activity, picked by kind. Kind 0 sends the current socket id
 * to the API from a lifecycle-bound coroutine and ignores failures. Kind 1 shows the server
 * message, wipes stored and app data and restarts at login. Other kinds only show the message.
 */
package com.zenritec.app.ui

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.home.HomeActivity
import io.socket.emitter.Emitter
import kotlinx.coroutines.launch
import org.json.JSONObject

class SocketEventHandler(val activity: HomeActivity, val kind: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> {
                val n = activity
                val socketId = n.socket?.id()
                // The socket id is null when no socket is held, and is passed on as is.
                // It binds the socket to the session (Auth/Account/Socket/Connect/{socket_id}).
                n.lifecycleScope.launch { runCatching { AppContextStore.apiService().connectSocket(socketId.toString()) } }
            }

            1 -> {
                val n = HomeActivity.DEFAULT_INDEX
                // args[0] must be a JSONObject with a message string; otherwise a cast exception
                // or a JSONException is thrown.
                val msg = (args[0] as JSONObject).getString("message")
                // The toast is posted to the UI thread because the listener may run on another
                // thread.
                activity.runOnUiThread { Toast.makeText(activity, msg, Toast.LENGTH_LONG).show() }
                activity.secureStorage?.deleteAll()
                clearAppData(activity)
                val intent = Intent(activity, LoginActivity::class.java).apply {
                    // These flags clear the existing task, so login starts fresh and back does not
                    // return to home.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                activity.finish()
            }

            else -> {
                val n = HomeActivity.DEFAULT_INDEX
                val msg = (args[0] as JSONObject).getString("message")
                activity.runOnUiThread { Toast.makeText(activity, msg, Toast.LENGTH_LONG).show() }
            }
        }
    }
}
