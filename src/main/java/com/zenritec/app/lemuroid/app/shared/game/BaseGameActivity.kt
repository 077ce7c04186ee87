/*
 * Hosts a running game. onCreate reads the game and core config from the intent and asks the view
 * model to load them, and the Compose screen then shows progress, an error, or the emulator view
 * once loading is ready. The emulator view is built once and kept in retroView, which key
 * dispatch, shortcuts, pause saving and the menu's results all read; each of them does nothing, or
 * ends the screen, while it is still null. The game menu is a separate activity started for a
 * result, and its result extras are applied to the running view.
 */
package com.zenritec.app.lemuroid.app.shared.game

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import com.zenritec.app.lemuroid.app.mobile.feature.game.GameActivity
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.app.shared.rumble.RumbleManager
import com.zenritec.app.lemuroid.app.shared.settings.ControllerConfigsManager
import com.zenritec.app.lemuroid.app.tv.game.TVGameActivity
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import com.zenritec.app.lemuroid.lib.core.CoreVariablesManager
import com.zenritec.app.lemuroid.lib.game.GameLoader
import com.zenritec.app.lemuroid.lib.library.SystemCoreConfig
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.saves.SavesManager
import com.zenritec.app.lemuroid.lib.saves.StatesManager
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.InputDevice
import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.swordfish.libretrodroid.GLRetroView
import com.swordfish.libretrodroid.GLRetroViewData
import com.swordfish.libretrodroid.Variable
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.lib.core.CoreVariable
import com.zenritec.app.lemuroid.lib.saves.SaveState
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcutType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.Lazy
import javax.inject.Inject

/**
 * Base of the phone and TV game screens: loads the game (BaseGameScreenViewModel), runs it in the emulator view,
 * passes gamepad input through the bindings, rumble, the auto state and save RAM on pause, and the game menu's
 * results (restart, state slots, core options, audio, quit).
 */
abstract class BaseGameActivity : RetrogradeActivity() {
    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var statesManager: StatesManager

    @Inject
    lateinit var statesPreviewManager: StatesPreviewManager

    /**
     * Used only for the save RAM, which is written apart from the state slots that statesManager
     * keeps.
     */
    @Inject
    lateinit var legacySavesManager: SavesManager

    @Inject
    lateinit var coreVariablesManager: CoreVariablesManager

    @Inject
    lateinit var inputDeviceManager: InputDeviceManager

    @Inject
    lateinit var gameLoader: GameLoader

    @Inject
    lateinit var controllerConfigsManager: ControllerConfigsManager

    @Inject
    lateinit var rumbleManager: RumbleManager

    @Inject
    lateinit var sharedPreferences: Lazy<SharedPreferences>

    /**
     * Both are set first in onCreate. When the intent lacks either one, the activity finishes with
     * them unset, which is why onPause checks game before saving anything.
     */
    protected lateinit var game: Game
    protected lateinit var systemCoreConfig: SystemCoreConfig
    /**
     * Reset when the emulator view is created, so the session length counts from the end of
     * loading and not from the construction of the activity.
     */
    private var startedAt = System.currentTimeMillis()

    /** The emulator view, once the game is loaded. */
    var retroView: GLRetroView? = null
        /**
         * Set only in createRetroView; it stays null while the game is loading or after a load
         * error.
         */
        private set

    /**
     * A custom factory is needed because the view model takes the application context and the
     * injected GameLoader. viewModels keeps the same instance across configuration changes.
     */
    private val viewModel: BaseGameScreenViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BaseGameScreenViewModel(applicationContext, gameLoader) as T
        }
    }

    /** The game menu activity of this screen (phone or TV). */
    protected abstract fun getGameMenuActivityClass(): Class<out Activity>

    /** What the screen draws over the emulator view (the phone's touch controls). */
    @Composable
    protected open fun GameControllerContent(onKey: (action: Int, keyCode: Int) -> Unit) = Unit

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started without a game (nothing to play): the screen closes.
        game = intent.getSerializableExtra(EXTRA_GAME) as? Game ?: return finish()
        // A missing core config closes the screen in the same way.
        systemCoreConfig = intent.getSerializableExtra(EXTRA_SYSTEM_CORE_CONFIG) as? SystemCoreConfig ?: return finish()
        val loadSave = intent.getBooleanExtra(EXTRA_LOAD_SAVE, false)
        // Called on every creation, including after rotation. The view model ignores repeated
        // calls, so only the first call starts loading.
        viewModel.loadGame(game, loadSave, systemCoreConfig, settingsManager.allowDirectGameLoad)
        // Back never leaves the game directly. It opens the game menu, and only the menu's quit
        // result ends the session.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = openGameMenu()
        })
        setContent { MaterialTheme { GameScreen() } }
    }

    @Composable
    private fun GameScreen() {
        // Recomposes on each state the view model publishes: LoadingCore, LoadingGame, Ready or
        // Error.
        val state by viewModel.uiState.collectAsState()
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            when (val current = state) {
                is BaseGameScreenViewModel.UiState.Ready -> {
                    // An existing retroView is reused, so a new Ready instance does not build a
                    // second emulator. Keying remember on current keeps recompositions from
                    // calling createRetroView again.
                    val view = remember(current) { retroView ?: createRetroView(current.gameData) }
                    AndroidView(factory = { view }, modifier = Modifier.fillMaxSize())
                    // On-screen controls always send to port 0 and skip the pad bindings that
                    // dispatchKeyEvent applies.
                    GameControllerContent { action, keyCode -> view.sendKeyEvent(action, keyCode, 0) }
                    IconButton(onClick = { openGameMenu() }, modifier = Modifier.align(Alignment.TopEnd)) {
                        Icon(Icons.Filled.Menu, stringResource(R.string.lemuroid_game_menu), tint = Color.White)
                    }
                }
                is BaseGameScreenViewModel.UiState.Error -> {
                    // The details fill the message's format argument, joined with ", ". For
                    // example, the details a and b become "a, b".
                    Text(
                        stringResource(errorMessage(current.error), current.details.joinToString()),
                        Modifier.align(Alignment.Center).padding(24.dp),
                        color = Color.White,
                    )
                }
                else -> {
                    // Both loading states share this spinner, and only the label tells the core
                    // stage from the game stage.
                    Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator()
                        Text(
                            stringResource(if (current is BaseGameScreenViewModel.UiState.LoadingCore) R.string.lemuroid_game_loading_core else R.string.lemuroid_game_loading_game),
                            color = Color.White,
                        )
                    }
                }
            }
        }
    }

    /**
     * The when is exhaustive over GameLoaderError, so a new error value will not compile until it
     * is mapped to a message here.
     */
    private fun errorMessage(error: GameLoader.GameLoaderError) = when (error) {
        GameLoader.GameLoaderError.MISSING_BIOS -> R.string.lemuroid_game_loader_error_missing_bios
        GameLoader.GameLoaderError.MISSING_CORE -> R.string.lemuroid_game_loader_error_missing_core
        GameLoader.GameLoaderError.LOAD_GAME -> R.string.lemuroid_game_loader_error_load_game
        GameLoader.GameLoaderError.SAVES -> R.string.lemuroid_game_loader_error_saves
        GameLoader.GameLoaderError.GENERIC -> R.string.lemuroid_game_loader_error_generic
    }

    /**
     * Builds the libretro view from the loaded data, starts listening for its first frame and its
     * rumble events, and stores it in retroView.
     */
    private fun createRetroView(gameData: GameLoader.GameData): GLRetroView {
        val data = GLRetroViewData(this).apply {
            coreFilePath = gameData.coreLibrary
            // Only the first of the game files becomes the game path; any other files are not
            // passed to the view.
            gameFilePath = gameData.gameFiles.files.first().absolutePath
            systemDirectory = gameData.systemDirectory.absolutePath
            savesDirectory = gameData.savesDirectory.absolutePath
            variables = gameData.coreVariables.map { Variable(it.key, it.value) }.toTypedArray()
            // The save RAM is given to the core at start, while the state snapshot is applied only
            // after rendering begins, as below.
            saveRAMState = gameData.saveRAMData
            // The rumble setting is read once here, when the view is built.
            rumbleEventsEnabled = settingsManager.enableRumble
        }
        val view = GLRetroView(this, data)
        retroView = view
        // The session timer restarts here, so the duration reported by finishGame leaves out the
        // loading time.
        startedAt = System.currentTimeMillis()
        // first suspends until a FrameRendered event arrives and then stops collecting. When
        // quickSaveData is null, nothing is restored.
        lifecycleScope.launch {
            // The auto state is restored once the first frame is out.
            view.getGLRetroEvents().first { it is GLRetroView.GLRetroEvents.FrameRendered }
            gameData.quickSaveData?.let { view.unserializeState(it.state) }
        }
        lifecycleScope.launch {
            // The setting is checked again on every event, so turning rumble off during play
            // silences the events that follow.
            view.getRumbleEvents().collect {
                if (settingsManager.enableRumble) rumbleManager.processRumble(it.port, it.strengthWeak, it.strengthStrong)
            }
        }
        return view
    }

    /** Gamepad keys go to the core on the pad's port, through the key it is bound to. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val view = retroView
        val device = InputDevice.getDevice(event.deviceId)
        // Keys take the normal path while the view does not exist yet, when the device is unknown,
        // or when the device is not a physical game pad.
        if (view == null || device == null || !InputDeviceManager.isGamePad(device)) return super.dispatchKeyEvent(event)
        // The pad's mode button opens the menu on release. Both its press and its release are
        // consumed, so it never reaches the core.
        if (event.keyCode == KeyEvent.KEYCODE_BUTTON_MODE) {
            if (event.action == KeyEvent.ACTION_UP) openGameMenu()
            return true
        }
        // The port is the pad's position among the enabled pads, so the second enabled pad plays
        // on port 1. A pad that is not enabled gets -1, and its keys take the normal path.
        val port = inputDeviceManager.getEnabledInputs().indexOfFirst { it.id == device.id }
        if (port < 0) return super.dispatchKeyEvent(event)
        val held = heldKeys.getOrPut(device.id) { mutableSetOf() }
        // Every action other than ACTION_DOWN removes the key from the held set.
        if (event.action == KeyEvent.ACTION_DOWN) held += event.keyCode else held -= event.keyCode
        // Shortcuts are checked only on a key's first press, not on auto-repeats, and before the
        // key reaches the core. When a shortcut matches, the held set is cleared and the press is
        // consumed.
        if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
            inputDeviceManager.getShortcuts(device.descriptor).firstOrNull { it.matches(held) }?.let {
                held.clear()
                runShortcut(it.type)
                return true
            }
        }
        // The key is remapped through the pad's stored binding before it is sent. An unbound key
        // keeps its own key code.
        view.sendKeyEvent(event.action, inputDeviceManager.getBinding(device, event.keyCode), port)
        return true
    }

    /** The keys each pad holds down now, to recognise the shortcuts. */
    private val heldKeys = mutableMapOf<Int, MutableSet<Int>>()

    /** The game pad shortcuts: the menu, and a quick save and load of the auto state. */
    fun runShortcut(type: GameShortcutType) {
        // Shortcuts do nothing until the emulator view exists.
        val view = retroView ?: return
        when (type) {
            GameShortcutType.MENU -> openGameMenu()
            GameShortcutType.QUICK_SAVE -> if (systemCoreConfig.statesSupported) {
                // Writes to the same auto save that saveAutoState writes on pause when auto save
                // is on, so a later pause can overwrite a quick save.
                statesManager.setAutoSave(game, systemCoreConfig.coreID, SaveState(view.serializeState()))
            }
            // Restores whatever auto state is stored for this game and core, and does nothing when
            // none is stored.
            GameShortcutType.QUICK_LOAD -> statesManager.getAutoSave(game, systemCoreConfig.coreID)?.let { view.unserializeState(it.state) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Skips screens that finished in onCreate before game was set.
        if (!::game.isInitialized) return
        saveAutoState()
        // Stopping all rumble here keeps the pad from vibrating while the game is not in the
        // foreground.
        rumbleManager.stopAllRumble()
    }

    /** The save RAM always, the auto state when auto save is on and the core supports states. */
    private fun saveAutoState() {
        val view = retroView ?: return
        // The save RAM is written on every pause, whatever the autoSave setting.
        legacySavesManager.setSaveRAM(game, view.serializeSRAM())
        if (settingsManager.autoSave && systemCoreConfig.statesSupported) {
            statesManager.setAutoSave(game, systemCoreConfig.coreID, SaveState(view.serializeState()))
        }
    }

    @Suppress("DEPRECATION")
    fun openGameMenu() {
        // Without a view (still loading, or the load failed) there is no game to pause, so back or
        // the menu button ends the screen with a finished-game result.
        val view = retroView ?: return finishGame()
        // The request carries the core variables and the audio flag as the view reports them at
        // this moment.
        val request = GameMenuActivity.GameMenuRequest(
            game,
            systemCoreConfig,
            ArrayList(view.getVariables().map { CoreVariable(it.key, it.value) }),
            view.audioEnabled,
        )
        // The result comes back in onActivityResult, matched by REQUEST_GAME_MENU.
        startActivityForResult(
            Intent(this, getGameMenuActivityClass()).putExtra(GameMenuActivity.EXTRA_GAME_MENU_REQUEST, request),
            GameMenuActivity.REQUEST_GAME_MENU,
        )
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the game menu that carries data is applied. Cancelling the menu
        // leaves the game as it was.
        if (requestCode != GameMenuActivity.REQUEST_GAME_MENU || resultCode != Activity.RESULT_OK || data == null) return
        val view = retroView ?: return
        val coreID = systemCoreConfig.coreID
        // Quitting returns at once, before any other result extra is applied.
        if (data.getBooleanExtra(GameMenuActivity.RESULT_QUIT, false)) return finishGame()
        if (data.getBooleanExtra(GameMenuActivity.RESULT_RESET, false)) view.reset()
        // A slot is 0 or more, and -1 means the extra is absent. The state is saved first, then a
        // preview is drawn at the view's size; the preview is skipped while the view has no width
        // or height.
        data.getIntExtra(GameMenuActivity.RESULT_SAVE, -1).takeIf { it >= 0 }?.let { slot ->
            statesManager.setSlotSave(game, SaveState(view.serializeState()), coreID, slot)
            if (view.width > 0 && view.height > 0) {
                val preview = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(preview))
                statesPreviewManager.setPreviewForSlot(game, preview, coreID, slot)
            }
        }
        // The load runs after the save, so a result naming the same slot for both loads the state
        // just saved. An empty slot loads nothing.
        data.getIntExtra(GameMenuActivity.RESULT_LOAD, -1).takeIf { it >= 0 }?.let { slot ->
            statesManager.getSlotSave(game, coreID, slot)?.let { view.unserializeState(it.state) }
        }
        (data.getSerializableExtra(GameMenuActivity.RESULT_CORE_OPTIONS) as? ArrayList<CoreVariable>)?.let { options ->
            options.forEach { coreVariablesManager.setOption(coreID, it) }
            // The options are stored per core id through coreVariablesManager and also applied to
            // the running view.
            view.updateVariables(*options.map { Variable(it.key, it.value) }.toTypedArray())
        }
        // The audio flag changes only when the menu set the extra, so the default true is never
        // used.
        if (data.hasExtra(GameMenuActivity.RESULT_AUDIO_ENABLED)) {
            view.audioEnabled = data.getBooleanExtra(GameMenuActivity.RESULT_AUDIO_ENABLED, true)
        }
    }

    /** Saves, then hands the game played and the session's length back to the library screen. */
    private fun finishGame() {
        // The result carries the game, the milliseconds since the view was created (90000 for a
        // minute and a half) and whether this screen is the TV variant.
        saveAutoState()
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(PLAY_GAME_RESULT_GAME, game)
                .putExtra(PLAY_GAME_RESULT_SESSION_DURATION, System.currentTimeMillis() - startedAt)
                .putExtra(PLAY_GAME_RESULT_LEANBACK, this is TVGameActivity),
        )
        finish()
    }

    companion object {
        const val EXTRA_GAME = "GAME"
        const val EXTRA_LOAD_SAVE = "LOAD_SAVE"
        const val EXTRA_SYSTEM_CORE_CONFIG = "EXTRA_SYSTEM_CORE_CONFIG"
        /**
         * ExternalGameLauncherActivity matches this request code when the game screen returns.
         */
        const val REQUEST_PLAY_GAME = 1001
        const val PLAY_GAME_RESULT_SESSION_DURATION = "PLAY_GAME_RESULT_SESSION_DURATION"
        const val PLAY_GAME_RESULT_GAME = "PLAY_GAME_RESULT_GAME"
        const val PLAY_GAME_RESULT_LEANBACK = "PLAY_GAME_RESULT_LEANBACK"

        /** Starts the game screen for a result (the game played, read by GameLaunchTaskHandler). */
        @Suppress("DEPRECATION")
        fun launchGame(activity: Activity, systemCoreConfig: SystemCoreConfig, game: Game, loadSave: Boolean, useLeanback: Boolean) {
            // useLeanback starts TVGameActivity, otherwise GameActivity; both get the same three
            // extras.
            val gameActivity = if (useLeanback) TVGameActivity::class.java else GameActivity::class.java
            activity.startActivityForResult(
                Intent(activity, gameActivity).apply {
                    putExtra(EXTRA_GAME, game)
                    putExtra(EXTRA_LOAD_SAVE, loadSave)
                    putExtra(EXTRA_SYSTEM_CORE_CONFIG, systemCoreConfig)
                },
                REQUEST_PLAY_GAME,
            )
        }
    }
}
