package com.zenritec.app.lemuroid.app.mobile.feature.main

import com.zenritec.app.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.zenritec.app.lemuroid.app.shared.GameInteractor
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler
import com.zenritec.app.lemuroid.app.shared.settings.SettingsInteractor
import com.zenritec.app.lemuroid.lib.android.RetrogradeComponentActivity
import com.zenritec.app.lemuroid.lib.bios.BiosManager
import com.zenritec.app.lemuroid.lib.core.CoresSelection
import com.zenritec.app.lemuroid.lib.injection.PerActivity
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.lemuroid.app.mobile.feature.favorites.FavoritesScreen
import com.zenritec.app.lemuroid.app.mobile.feature.games.GamesScreen
import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeScreen
import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.search.SearchScreen
import com.zenritec.app.lemuroid.app.mobile.feature.systems.SystemsScreen
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.launch
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.AdvancedSettingsScreen
import com.zenritec.app.lemuroid.app.mobile.feature.settings.bios.BiosScreen
import com.zenritec.app.lemuroid.app.mobile.feature.settings.coreselection.CoresSelectionScreen
import com.zenritec.app.lemuroid.app.mobile.feature.settings.general.SettingsScreen
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsScreen
import com.zenritec.app.lemuroid.app.mobile.feature.settings.savesync.SaveSyncSettingsScreen
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import dagger.Provides
import javax.inject.Inject

/** The front end's phone main screen: home, favourites, systems and their games, search, over the library. */
class MainActivity : RetrogradeComponentActivity() {
    @Inject
    lateinit var gameLaunchTaskHandler: GameLaunchTaskHandler

    @Inject
    lateinit var saveSyncManager: SaveSyncManager

    @Inject
    lateinit var retrogradeDb: RetrogradeDatabase

    @Inject
    lateinit var gameInteractor: GameInteractor

    @Inject
    lateinit var biosManager: BiosManager

    @Inject
    lateinit var coresSelection: CoresSelection

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    @Inject
    lateinit var inputDeviceManager: InputDeviceManager

    private val mainViewModel: MainViewModel by viewModels { MainViewModel.Factory(applicationContext) }

    /** The settings read by the game screen, stored in the graph's shared preferences. */
    private val settingsManager by lazy {
        SettingsManager(applicationContext, dagger.Lazy { SharedPreferencesHelper.getSharedPreferences(applicationContext) })
    }

    private val homeViewModel: HomeViewModel by viewModels { HomeViewModel.Factory(retrogradeDb) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { MainScreen() } }
    }

    @Composable
    private fun MainScreen() {
        var backStack by rememberSaveable { mutableStateOf(listOf(MainRoute.HOME.route)) }
        var selectedSystemId by rememberSaveable { mutableStateOf<String?>(null) }
        var contextGame by remember { mutableStateOf<Game?>(null) }
        val currentRoute = MainRoute.findByRoute(backStack.last()) ?: MainRoute.HOME
        val uiState by mainViewModel.state.collectAsStateWithLifecycle()
        val onGameClick: (Game) -> Unit = { gameInteractor.onGamePlay(it) }
        val onGameLongClick: (Game) -> Unit = { contextGame = it }
        val onFavoriteToggle: (Game, Boolean) -> Unit = { game, favorite -> gameInteractor.onFavoriteToggle(game, favorite) }

        BackHandler(enabled = backStack.size > 1) { backStack = backStack.dropLast(1) }
        Scaffold(
            topBar = {
                MainTopBar(
                    currentRoute,
                    selectedSystemId?.takeIf { currentRoute == MainRoute.SYSTEM_GAMES }?.let { GameSystem.findByIdOrNull(it)?.shortTitle },
                    uiState,
                    onBack = { backStack = backStack.dropLast(1) },
                    onRescan = { mainViewModel.rescanLibrary() },
                    onSettings = { backStack = backStack + MainRoute.SETTINGS.route },
                )
            },
            bottomBar = {
                MainNavigationBar(currentRoute) { route -> backStack = listOf(route.route) }
            },
        ) { padding ->
            val modifier = Modifier.padding(padding)
            when (currentRoute) {
                MainRoute.HOME -> HomeScreen(homeViewModel, onGameClick, onGameLongClick, modifier)
                MainRoute.FAVORITES -> FavoritesScreen(retrogradeDb, onGameClick, onGameLongClick, modifier)
                MainRoute.SYSTEMS -> SystemsScreen(retrogradeDb, { system ->
                    selectedSystemId = system.id
                    backStack = backStack + MainRoute.SYSTEM_GAMES.route
                }, modifier)
                MainRoute.SYSTEM_GAMES -> GamesScreen(retrogradeDb, selectedSystemId ?: "", onGameClick, onGameLongClick, onFavoriteToggle, modifier)
                MainRoute.SEARCH -> SearchScreen(retrogradeDb, onGameClick, onGameLongClick, onFavoriteToggle, modifier)
                MainRoute.SETTINGS -> SettingsScreen(settingsManager, settingsInteractor, { backStack = backStack + it.route }, modifier)
                MainRoute.SETTINGS_ADVANCED -> AdvancedSettingsScreen(settingsManager, settingsInteractor, modifier)
                MainRoute.SETTINGS_BIOS -> BiosScreen(biosManager, modifier)
                MainRoute.SETTINGS_CORES_SELECTION -> CoresSelectionScreen(coresSelection, modifier)
                MainRoute.SETTINGS_INPUT_DEVICES -> InputDevicesSettingsScreen(inputDeviceManager, modifier)
                MainRoute.SETTINGS_SAVE_SYNC -> SaveSyncSettingsScreen(saveSyncManager, settingsManager, modifier)
            }
        }
        contextGame?.let { game -> MainGameContextActions(game, gameInteractor) { contextGame = null } }
    }

    /** The game screen returns the game played and how long: its last-played time is recorded. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BaseGameActivity.REQUEST_PLAY_GAME) {
            lifecycleScope.launch { gameLaunchTaskHandler.handleGameFinish(this@MainActivity, resultCode, data) }
        }
    }

    @dagger.Module
    abstract class Module {
        companion object {
            @Provides
            @PerActivity
            @JvmStatic
            fun settingsInteractor(activity: MainActivity, directoriesManager: DirectoriesManager) =
                SettingsInteractor(activity, directoriesManager)

            @Provides
            @PerActivity
            @JvmStatic
            fun gameInteractor(
                activity: MainActivity,
                retrogradeDb: RetrogradeDatabase,
                shortcutsGenerator: ShortcutsGenerator,
                gameLauncher: GameLauncher,
            ) = GameInteractor(activity, retrogradeDb, false, shortcutsGenerator, gameLauncher)
        }
    }
}
