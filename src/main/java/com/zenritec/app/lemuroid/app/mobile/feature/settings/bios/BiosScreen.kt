package com.zenritec.app.lemuroid.app.mobile.feature.settings.bios

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsGroup
import com.zenritec.app.lemuroid.lib.bios.BiosManager

/** The BIOS files the cores know, found in the system folder or not. */
@Composable
fun BiosScreen(biosManager: BiosManager, modifier: Modifier = Modifier) {
    val viewModel: BiosSettingsViewModel = viewModel(factory = BiosSettingsViewModel.Factory(biosManager))
    val info = viewModel.uiState.collectAsState().value ?: return
    Column(modifier.verticalScroll(rememberScrollState())) {
        LemuroidSettingsGroup(stringResource(R.string.lemuroid_settings_bios_detected))
        info.detected.forEach { ListItem(headlineContent = { Text(it.fileName) }, supportingContent = { Text(it.systemID) }) }
        LemuroidSettingsGroup(stringResource(R.string.lemuroid_settings_bios_not_detected))
        info.notDetected.forEach { ListItem(headlineContent = { Text(it.fileName) }, supportingContent = { Text(it.systemID) }) }
    }
}
