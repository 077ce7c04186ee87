/*
 * Maps a core's rumble request for a port to a vibrator and plays it. processRumble takes the
 * stronger of the two motor strengths, scales it to an amplitude from 0 to 255 and plays a
 * one-second one-shot, or cancels the vibration when the amplitude is 0. Each port's vibrator is
 * the enabled pad at that index in the input list; port 0 falls back to the device's own vibrator.
 * Nothing vibrates while the rumble setting is off.
 */
package com.zenritec.app.lemuroid.app.shared.rumble

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager

/** Turns the cores' rumble requests into vibration of the pad of that port (or the device for port 0). */
class RumbleManager(
    private val applicationContext: Context,
    private val settingsManager: SettingsManager,
    private val inputDeviceManager: InputDeviceManager,
) {
    companion object {
        /**
         * Every rumble request replaces the last one, so a core that keeps sending requests keeps
         * the motor running, and a lasting buzz stops within one second after requests end.
         */
        private const val DURATION_MS = 1000L
    }

    fun processRumble(port: Int, strengthWeak: Float, strengthStrong: Float) {
        if (!settingsManager.enableRumble) return
        val vibrator = vibratorForPort(port) ?: return
        // Example: weak 0.3 and strong 0.8 give 0.8 * 255 = 204. Values above 1 are clamped to
        // 255. Any strength below 1/255 truncates to 0 and cancels the vibration.
        val amplitude = (maxOf(strengthWeak, strengthStrong).coerceIn(0f, 1f) * 255).toInt()
        if (amplitude == 0) {
            vibrator.cancel()
        } else {
            vibrator.vibrate(VibrationEffect.createOneShot(DURATION_MS, amplitude))
        }
    }

    fun stopAllRumble() {
        // Cancels every enabled pad's vibrators and the device vibrator, whichever port last
        // rumbled.
        inputDeviceManager.getEnabledInputs().forEach { it.vibratorManager.cancel() }
        deviceVibrator()?.cancel()
    }

    private fun vibratorForPort(port: Int): Vibrator? {
        val pad = inputDeviceManager.getEnabledInputs().getOrNull(port)
        // Falls back to the device vibrator when the pad is missing or has no vibrator, but only
        // for port 0; other ports get null and processRumble does nothing.
        return pad?.vibratorManager?.defaultVibrator?.takeIf { it.hasVibrator() } ?: deviceVibrator().takeIf { port == 0 }
    }

    private fun deviceVibrator(): Vibrator? =
        (applicationContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
}
