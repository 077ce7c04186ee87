/*
 * Opens the in-game menu from a GameMenuRequest passed as a serialized extra, and hands the user's
 * choice back as an Intent result. GameMenuScreen supplies that Intent, and applyResultExtra
 * returns it with RESULT_OK and closes the menu. The helper functions set the restart and quit
 * flags on the Intent.
 */
package com.zenritec.app.lemuroid.app.mobile.feature.gamemenu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.lib.core.CoreVariable
import com.zenritec.app.lemuroid.lib.library.SystemCoreConfig
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.saves.StatesManager
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager
import com.zenritec.app.lemuroid.lib.android.RetrogradeComponentActivity
import java.io.Serializable
import javax.inject.Inject

/** The game menu (phone): resume, state slots, restart, core options, audio, quit; its choice goes back as the result. */
class GameMenuActivity : RetrogradeComponentActivity() {
    /**
     * This field is set by injection, through the injector that LemuroidApplicationModule
     * contributes for this activity.
     */
    @Inject
    lateinit var inputDeviceManager: InputDeviceManager

    @Inject
    lateinit var statesManager: StatesManager

    @Inject
    lateinit var statesPreviewManager: StatesPreviewManager

    /** What the game screen opens the menu with. */
    data class GameMenuRequest(
        val game: Game,
        val systemCoreConfig: SystemCoreConfig,
        val coreOptions: ArrayList<CoreVariable>,
        val audioEnabled: Boolean,
    ) : Serializable

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, ends the activity at once, before any content
        // is set and without calling setResult.
        val request = intent.getSerializableExtra(EXTRA_GAME_MENU_REQUEST) as? GameMenuRequest ?: return finish()
        setContent {
            MaterialTheme {
                // onClose finishes without setting a result, so the caller gets no choice back.
                // onResult goes through applyResultExtra.
                GameMenuScreen(request, statesManager, statesPreviewManager, onResult = { applyResultExtra(this, it) }, onClose = { finish() })
            }
        }
    }

    companion object {
        const val REQUEST_GAME_MENU = 1002
        const val EXTRA_GAME_MENU_REQUEST = "GAME_MENU_REQUEST"
        /**
         * These are the extra keys the result Intent may carry. applyRestartExtras and
         * applyExitExtras set the first two to true.
         */
        const val RESULT_RESET = "RESULT_RESET"
        const val RESULT_QUIT = "RESULT_QUIT"
        const val RESULT_SAVE = "RESULT_SAVE"
        const val RESULT_LOAD = "RESULT_LOAD"
        const val RESULT_CORE_OPTIONS = "RESULT_CORE_OPTIONS"
        const val RESULT_AUDIO_ENABLED = "RESULT_AUDIO_ENABLED"
    }
}

/** Closes the menu with the user's choice for the game screen. */
fun applyResultExtra(activity: Activity, result: Intent) {
    activity.setResult(Activity.RESULT_OK, result)
    activity.finish()
}

/**
 * Intent.putExtra returns the same Intent, so these calls can be chained onto a result before
 * applyResultExtra.
 */
fun applyRestartExtras(intent: Intent): Intent = intent.putExtra(GameMenuActivity.RESULT_RESET, true)

fun applyExitExtras(intent: Intent): Intent = intent.putExtra(GameMenuActivity.RESULT_QUIT, true)
