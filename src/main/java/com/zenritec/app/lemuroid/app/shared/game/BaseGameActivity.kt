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
import dagger.Lazy
import javax.inject.Inject

/** Base of the phone and TV game screens (their screen is part 2, issue 10): what they are injected with, how they are started. */
abstract class BaseGameActivity : RetrogradeActivity() {
    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var statesManager: StatesManager

    @Inject
    lateinit var statesPreviewManager: StatesPreviewManager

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

    companion object {
        const val EXTRA_GAME = "GAME"
        const val EXTRA_LOAD_SAVE = "LOAD_SAVE"
        const val EXTRA_SYSTEM_CORE_CONFIG = "EXTRA_SYSTEM_CORE_CONFIG"
        const val REQUEST_PLAY_GAME = 1001
        const val PLAY_GAME_RESULT_SESSION_DURATION = "PLAY_GAME_RESULT_SESSION_DURATION"
        const val PLAY_GAME_RESULT_GAME = "PLAY_GAME_RESULT_GAME"
        const val PLAY_GAME_RESULT_LEANBACK = "PLAY_GAME_RESULT_LEANBACK"

        /** Starts the game screen for a result (the game played, read by GameLaunchTaskHandler). */
        @Suppress("DEPRECATION")
        fun launchGame(activity: Activity, systemCoreConfig: SystemCoreConfig, game: Game, loadSave: Boolean, useLeanback: Boolean) {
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
