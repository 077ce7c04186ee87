package com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadBindingActivity
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcutType
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsGroup
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsMenuLink
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsSwitch

/** The gamepads connected, each enabled or not, and resetting their key bindings. */
@Composable
fun InputDevicesSettingsScreen(inputDeviceManager: InputDeviceManager, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val devices = remember { inputDeviceManager.getGamePads() }
    val enabled = remember { mutableStateMapOf(*devices.map { it.descriptor to inputDeviceManager.isEnabled(it) }.toTypedArray()) }
    Column(modifier.verticalScroll(rememberScrollState())) {
        LemuroidSettingsGroup(stringResource(R.string.lemuroid_settings_gamepads))
        if (devices.isEmpty()) LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_settings_gamepads_none), enabled = false) {}
        devices.forEach { device ->
            LemuroidSettingsSwitch(device.name, checked = enabled[device.descriptor] == true) {
                inputDeviceManager.setEnabled(device, it)
                enabled[device.descriptor] = it
            }
        }
        if (devices.isNotEmpty()) {
            LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_settings_gamepads_bind)) {
                context.startActivity(Intent(context, GamePadBindingActivity::class.java))
            }
            GameShortcutType.entries.forEach { type ->
                LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_settings_gamepads_shortcut, type.name)) {
                    context.startActivity(
                        Intent(context, GamePadShortcutBindingActivity::class.java)
                            .putExtra(GamePadShortcutBindingActivity.EXTRA_SHORTCUT_TYPE, type.name),
                    )
                }
            }
        }
        LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_settings_gamepads_reset)) { inputDeviceManager.resetAllBindings() }
    }
}
