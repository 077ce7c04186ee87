package com.zenritec.app.ui

import androidx.lifecycle.lifecycleScope
import com.zenritec.app.screens.activities.LinkDeviceQRActivity
import kotlinx.coroutines.launch

/**
 * Work a socket event hands to the screen's main thread. Kind 12: the phone's link code was approved
 * (token, approving socket): the loading dialog shows and the device is linked (activateDevice).
 */
class UiTask(val target: Any?, val token: String, val socketId: String, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            12 -> {
                val activity = target as LinkDeviceQRActivity
                activity.refreshTask?.let { activity.handler.removeCallbacks(it) }
                activity.qrBrushLazy.value.onConfirm()
                activity.lifecycleScope.launch { activateDevice(token, activity, socketId) }
            }
        }
    }
}
