/*
 * Shows the shared Compose game menu for TV input. It reads the menu request from the intent and
 * finishes at once when the request is missing or of the wrong type. Results go back through
 * applyResultExtra, and closing the menu finishes the activity.
 */
package com.zenritec.app.lemuroid.app.tv.gamemenu

import com.zenritec.app.lemuroid.lib.saves.StatesManager
import com.zenritec.app.lemuroid.lib.saves.StatesPreviewManager
import com.zenritec.app.lemuroid.app.shared.input.InputDeviceManager
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuScreen
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.applyResultExtra
import javax.inject.Inject

/** The TV game menu: the same menu as the phone's, moved through with the remote or a gamepad. */
class TVGameMenuActivity : RetrogradeActivity() {
    @Inject
    lateinit var statesManager: StatesManager

    @Inject
    lateinit var statesPreviewManager: StatesPreviewManager

    @Inject
    lateinit var inputDeviceManager: InputDeviceManager

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // return finish() ends onCreate right after finishing, so setContent never runs without a
        // request.
        val request = intent.getSerializableExtra(GameMenuActivity.EXTRA_GAME_MENU_REQUEST) as? GameMenuActivity.GameMenuRequest ?: return finish()
        setContent {
            MaterialTheme {
                // onResult puts the choice on this activity's result, so it reaches the game
                // activity that started the menu.
                GameMenuScreen(request, statesManager, statesPreviewManager, onResult = { applyResultExtra(this, it) }, onClose = { finish() })
            }
        }
    }
}
