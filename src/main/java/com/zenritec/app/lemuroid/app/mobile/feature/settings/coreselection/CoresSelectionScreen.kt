package com.zenritec.app.lemuroid.app.mobile.feature.settings.coreselection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsList
import com.zenritec.app.lemuroid.lib.core.CoresSelection

/** The core each system runs on, for the systems with more than one. */
@Composable
fun CoresSelectionScreen(coresSelection: CoresSelection, modifier: Modifier = Modifier) {
    var selected by remember { mutableStateOf(coresSelection.getSelectedCores()) }
    Column(modifier.verticalScroll(rememberScrollState())) {
        selected.forEach { (system, config) ->
            val cores = system.systemCoreConfigs.map { it.coreID }
            LemuroidSettingsList(system.shortTitle, cores.map { it.coreDisplayName }, cores.indexOf(config.coreID)) { index ->
                selectCore(coresSelection, system, cores[index])
                selected = coresSelection.getSelectedCores()
            }
        }
    }
}

fun selectCore(coresSelection: CoresSelection, system: com.zenritec.app.lemuroid.lib.library.GameSystem, coreID: com.zenritec.app.lemuroid.lib.library.CoreID) =
    coresSelection.updateCoreConfigForSystem(system, coreID)
