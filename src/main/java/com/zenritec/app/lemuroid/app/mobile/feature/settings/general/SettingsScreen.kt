package com.zenritec.app.lemuroid.app.mobile.feature.settings.general

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainRoute
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsGroup
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsList
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsMenuLink
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsSwitch
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper

/** The general settings: ROM folder, game settings, and the links to the other settings pages. */
@Composable
fun SettingsScreen(settingsManager: SettingsManager, settingsInteractor: SettingsInteractor, navigate: (MainRoute) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    fun storedFolder() = SharedPreferencesHelper.getLegacySharedPreferences(context).getString(context.getString(R.string.pref_key_extenral_folder), null)
    var folder by remember { mutableStateOf(storedFolder()) }
    // read again when the screen is back on top: the folder picker stores its choice while this one is paused
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { folder = storedFolder() }
    var autoSave by remember { mutableStateOf(settingsManager.autoSave) }
    var rumble by remember { mutableStateOf(settingsManager.enableRumble) }
    var hdMode by remember { mutableStateOf(settingsManager.hdMode) }
    var haptic by remember { mutableStateOf(settingsManager.hapticFeedbackMode) }
    val hapticValues = listOf("none", "press", "press_release")
    Column(modifier.verticalScroll(rememberScrollState())) {
        LemuroidSettingsGroup(stringResource(R.string.lemuroid_settings_category_general))
        LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_settings_rom_folder), folder ?: stringResource(R.string.lemuroid_settings_rom_folder_none)) {
            settingsInteractor.changeLocalStorageFolder()
        }
        LemuroidSettingsGroup(stringResource(R.string.lemuroid_settings_category_game))
        LemuroidSettingsSwitch(stringResource(R.string.lemuroid_settings_autosave), checked = autoSave) { autoSave = it; settingsManager.autoSave = it }
        LemuroidSettingsSwitch(stringResource(R.string.lemuroid_settings_rumble), checked = rumble) { rumble = it; settingsManager.enableRumble = it }
        LemuroidSettingsSwitch(stringResource(R.string.lemuroid_settings_hd_mode), checked = hdMode) { hdMode = it; settingsManager.hdMode = it }
        LemuroidSettingsList(
            stringResource(R.string.lemuroid_settings_haptic_feedback),
            listOf(stringResource(R.string.lemuroid_settings_haptic_none), stringResource(R.string.lemuroid_settings_haptic_press), stringResource(R.string.lemuroid_settings_haptic_press_release)),
            hapticValues.indexOf(haptic),
        ) { haptic = hapticValues[it]; settingsManager.hapticFeedbackMode = haptic }
        LemuroidSettingsGroup(stringResource(R.string.lemuroid_settings_category_more))
        LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_title_settings_input_devices)) { navigate(MainRoute.SETTINGS_INPUT_DEVICES) }
        LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_title_settings_cores_selection)) { navigate(MainRoute.SETTINGS_CORES_SELECTION) }
        LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_title_settings_bios)) { navigate(MainRoute.SETTINGS_BIOS) }
        LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_title_settings_save_sync)) { navigate(MainRoute.SETTINGS_SAVE_SYNC) }
        LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_title_settings_advanced)) { navigate(MainRoute.SETTINGS_ADVANCED) }
    }
}
