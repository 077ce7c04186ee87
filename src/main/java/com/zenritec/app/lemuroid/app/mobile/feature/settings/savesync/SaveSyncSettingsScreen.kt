package com.zenritec.app.lemuroid.app.mobile.feature.settings.savesync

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
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsMenuLink
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsSwitch
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager

/** Save sync: its provider and last sync; the switch only where the build offers a store. */
@Composable
fun SaveSyncSettingsScreen(saveSyncManager: SaveSyncManager, settingsManager: SettingsManager, modifier: Modifier = Modifier) {
    val supported = remember { saveSyncManager.isSupported() }
    var sync by remember { mutableStateOf(settingsManager.syncSaves) }
    Column(modifier) {
        if (!supported) LemuroidSettingsMenuLink(stringResource(R.string.lemuroid_settings_save_sync_unsupported), enabled = false) {}
        LemuroidSettingsMenuLink(saveSyncManager.getProvider(), saveSyncManager.getConfigInfo(), enabled = false) {}
        LemuroidSettingsSwitch(stringResource(R.string.lemuroid_settings_save_sync_enable), saveSyncManager.getLastSyncInfo(), sync, enabled = supported && saveSyncManager.isConfigured()) {
            sync = it
            settingsManager.syncSaves = it
        }
    }
}
