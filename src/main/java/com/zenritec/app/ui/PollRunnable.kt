package com.zenritec.app.ui

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.models.LinkCodeResponse
import com.zenritec.app.screens.activities.LinkDeviceQRActivity
import com.zenritec.app.screens.activities.tv.TVLoginActivity
import kotlinx.coroutines.launch

/**
 * Polls a QR screen's link code (GET Auth/Check/LinkCode/{sessionId}) every [INTERVAL_MS], as a second
 * way beside the socket's login-success: kind 16 the phone's link-by-QR screen, kind 27 the TV login
 * screen. An approved code hands its payload to the screen's link step; the screen removes this task
 * from its handler when it closes.
 */
class PollRunnable(val target: Activity, val kind: Int) : Runnable {
    override fun run() {
        val code = when (kind) {
            16 -> (target as LinkDeviceQRActivity).sessionCode
            else -> (target as TVLoginActivity).sessionCode
        } ?: return
        if (target.isFinishing || target.isDestroyed) return
        (target as LifecycleOwner).lifecycleScope.launch {
            val result = try {
                AppContextStore.apiService().checkLinkCode(code)
            } catch (e: Exception) {
                null
            }
            val res = result?.takeIf { it.isSuccessful }?.body() as LinkCodeResponse?
            val payload = res?.payload
            if (res != null && res.success && res.event == "login-success" && payload != null) {
                when (kind) {
                    16 -> target.runOnUiThread(UiTask(target, payload.token, payload.socketId, 12))
                    else -> target.runOnUiThread { onTvLoginApproved(target as TVLoginActivity, payload.token, payload.socketId) }
                }
            } else if (!target.isFinishing) {
                when (kind) {
                    16 -> (target as LinkDeviceQRActivity).handler.postDelayed(this@PollRunnable, INTERVAL_MS)
                    else -> (target as TVLoginActivity).mainHandler.postDelayed(this@PollRunnable, INTERVAL_MS)
                }
            }
        }
    }

    companion object {
        const val INTERVAL_MS = 3000L
    }
}
