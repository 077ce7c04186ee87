package com.zenritec.app.lemuroid.app.mobile.feature.gamemenu

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.core.CoreVariable
import com.zenritec.app.lemuroid.lib.saves.StatesManager
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager
import java.text.DateFormat
import java.util.Date

/** The menu's pages. */
enum class GameMenuRoute { HOME, SAVE, LOAD, CORE_OPTIONS }

@Composable
fun GameMenuScreen(
    request: GameMenuActivity.GameMenuRequest,
    statesManager: StatesManager,
    statesPreviewManager: StatesPreviewManager,
    onResult: (Intent) -> Unit,
    onClose: () -> Unit,
) {
    var route by rememberSaveable { mutableStateOf(GameMenuRoute.HOME) }
    BackHandler { if (route == GameMenuRoute.HOME) onClose() else route = GameMenuRoute.HOME }
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Text(request.game.title, Modifier.padding(16.dp))
            when (route) {
                GameMenuRoute.HOME -> GameMenuHome(request, onResult, onClose) { route = it }
                GameMenuRoute.SAVE, GameMenuRoute.LOAD -> GameMenuStates(request, statesManager, route == GameMenuRoute.SAVE, onResult)
                GameMenuRoute.CORE_OPTIONS -> GameMenuCoreOptions(request, onResult)
            }
        }
    }
}

@Composable
private fun GameMenuHome(request: GameMenuActivity.GameMenuRequest, onResult: (Intent) -> Unit, onClose: () -> Unit, navigate: (GameMenuRoute) -> Unit) {
    MenuEntry(R.string.lemuroid_game_menu_resume) { onClose() }
    if (request.systemCoreConfig.statesSupported) {
        MenuEntry(R.string.lemuroid_game_menu_save) { navigate(GameMenuRoute.SAVE) }
        MenuEntry(R.string.lemuroid_game_menu_load) { navigate(GameMenuRoute.LOAD) }
    }
    MenuEntry(R.string.lemuroid_game_menu_reset) { onResult(applyRestartExtras(Intent())) }
    if (request.coreOptions.isNotEmpty()) MenuEntry(R.string.lemuroid_game_menu_core_options) { navigate(GameMenuRoute.CORE_OPTIONS) }
    MenuEntry(if (request.audioEnabled) R.string.lemuroid_game_menu_mute else R.string.lemuroid_game_menu_unmute) {
        onResult(Intent().putExtra(GameMenuActivity.RESULT_AUDIO_ENABLED, !request.audioEnabled))
    }
    MenuEntry(R.string.lemuroid_game_menu_quit) { onResult(applyExitExtras(Intent())) }
}

/** The state slots: any slot can be saved to, only saved slots can be loaded. */
@Composable
private fun GameMenuStates(request: GameMenuActivity.GameMenuRequest, statesManager: StatesManager, save: Boolean, onResult: (Intent) -> Unit) {
    val slots = remember(request) { statesManager.getSavedSlotsInfo(request.game, request.systemCoreConfig.coreID) }
    slots.forEachIndexed { index, info ->
        val label = stringResource(R.string.lemuroid_game_menu_state, index + 1)
        val detail = if (info.exists) DateFormat.getDateTimeInstance().format(Date(info.date)) else stringResource(R.string.lemuroid_game_menu_state_empty)
        val enabled = save || info.exists
        ListItem(
            modifier = Modifier.clickable(enabled = enabled) {
                onResult(Intent().putExtra(if (save) GameMenuActivity.RESULT_SAVE else GameMenuActivity.RESULT_LOAD, index))
            },
            headlineContent = { Text(label) },
            supportingContent = { Text(detail) },
        )
    }
}

/** The core's options, each value editable; applying sends them back to be stored for this core. */
@Composable
private fun GameMenuCoreOptions(request: GameMenuActivity.GameMenuRequest, onResult: (Intent) -> Unit) {
    val values = remember(request) { mutableStateListOf(*request.coreOptions.map { it.value }.toTypedArray()) }
    request.coreOptions.forEachIndexed { index, option ->
        OutlinedTextField(
            value = values[index],
            onValueChange = { values[index] = it },
            label = { Text(option.key) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        )
    }
    Button(onClick = {
        val options = ArrayList(request.coreOptions.mapIndexed { i, option -> CoreVariable(option.key, values[i]) })
        onResult(Intent().putExtra(GameMenuActivity.RESULT_CORE_OPTIONS, options))
    }, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.lemuroid_game_menu_apply)) }
}

@Composable
private fun MenuEntry(labelId: Int, onClick: () -> Unit) {
    ListItem(modifier = Modifier.clickable(onClick = onClick), headlineContent = { Text(stringResource(labelId)) })
}
