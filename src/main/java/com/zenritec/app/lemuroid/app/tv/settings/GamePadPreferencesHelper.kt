package com.zenritec.app.lemuroid.app.tv.settings

import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager

/** The TV settings' game pads: one switch per pad, to enable it. */
class GamePadPreferencesHelper(private val inputDeviceManager: InputDeviceManager) {
    fun addGamePadsPreferencesToScreen(preferenceScreen: PreferenceScreen) {
        val context = preferenceScreen.context
        inputDeviceManager.getGamePads().forEach { device ->
            preferenceScreen.addPreference(
                SwitchPreferenceCompat(context).apply {
                    key = InputDeviceManager.computeEnabledGamePadPreference(device)
                    title = device.name
                    setDefaultValue(InputDeviceManager.isGamePad(device))
                    isIconSpaceReserved = false
                },
            )
        }
    }
}
