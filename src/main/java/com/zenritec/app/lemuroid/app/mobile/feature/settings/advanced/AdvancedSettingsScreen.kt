package com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsList
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsMenuLink
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsSwitch

/** The advanced settings: cache size, direct game load, and resetting every setting. */
@Composable
fun AdvancedSettingsScreen(settingsManager: SettingsManager, settingsInteractor: SettingsInteractor, modifier: Modifier = Modifier) {
    val cacheSizes = listOf(128L, 256L, 512L, 1024L, 2048L).map { it * 1024 * 1024 }
    var cacheSize by remember { mutableStateOf(settingsManager.cacheSizeBytes) }
    var directLoad by remember { mutableStateOf(settingsManager.allowDirectGameLoad) }
    Column(modifier) {
        LemuroidSettingsList(
            stringResource(R.string.lemuroid_settings_cache_size),
            cacheSizes.map { "${it / 1024 / 1024} MB" },
            cacheSizes.indexOf(cacheSize),
        ) { cacheSize = cacheSizes[it]; settingsManager.cacheSizeBytes = cacheSize }
        LemuroidSettingsSwitch(stringResource(R.string.lemuroid_settings_direct_game_load), checked = directLoad) {
            directLoad = it
            settingsManager.allowDirectGameLoad = it
        }
        LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_settings_reset), stringResource(R.string.lemuroid_settings_reset_description)) {
            settingsInteractor.resetAllSettings()
        }
    }
}
