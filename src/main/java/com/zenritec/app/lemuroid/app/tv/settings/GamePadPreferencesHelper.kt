/*
 * Adds one switch per connected game pad to a preference screen, stored under the key
 * InputDeviceManager computes for that device. When at least one pad is present, it also adds a
 * link to the TV key binding screen and one link per GameShortcutType to the TV shortcut binding
 * screen. Each link is a plain preference carrying an intent, which the preference library starts
 * on click.
 */
package com.zenritec.app.lemuroid.app.tv.settings

import android.content.Intent
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcutType
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadBindingActivity
import com.zenritec.app.lemuroid.app.tv.input.TVGamePadShortcutBindingActivity

/** The TV settings' game pads: one switch per pad, to enable it, then the TV key and shortcut binding screens. */
class GamePadPreferencesHelper(private val inputDeviceManager: InputDeviceManager) {
    fun addGamePadsPreferencesToScreen(preferenceScreen: PreferenceScreen) {
        val context = preferenceScreen.context
        val pads = inputDeviceManager.getGamePads()
        pads.forEach { device ->
            preferenceScreen.addPreference(
                SwitchPreferenceCompat(context).apply {
                    key = InputDeviceManager.computeEnabledGamePadPreference(device)
                    title = device.name
                    // A device that InputDeviceManager treats as a game pad starts enabled, and
                    // any other device starts disabled.
                    setDefaultValue(InputDeviceManager.isGamePad(device))
                    isIconSpaceReserved = false
                },
            )
        }
        // With no pads there is nothing to bind, so the links are left out.
        if (pads.isEmpty()) return
        fun link(title: String, intent: Intent) = preferenceScreen.addPreference(
            Preference(context).apply {
                this.title = title
                this.intent = intent
                isIconSpaceReserved = false
            },
        )
        link(context.getString(R.string.lemuroid_settings_gamepads_bind), Intent(context, TVGamePadBindingActivity::class.java))
        // With two shortcut types, for example, two shortcut links are added, each passing its
        // type's name as an extra and showing it in its title.
        GameShortcutType.entries.forEach { type ->
            link(
                context.getString(R.string.lemuroid_settings_gamepads_shortcut, type.name),
                Intent(context, TVGamePadShortcutBindingActivity::class.java)
                    .putExtra(GamePadShortcutBindingActivity.EXTRA_SHORTCUT_TYPE, type.name),
            )
        }
    }
}
