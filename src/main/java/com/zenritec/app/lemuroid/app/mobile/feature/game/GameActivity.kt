/*
 * Gives the phone game screen its menu activity and its on-screen controller: a cross, A and B
 * buttons, and Select and Start. Each control reports presses to onKey with an action and an
 * Android key code.
 */
package com.zenritec.app.lemuroid.app.mobile.feature.game

import android.app.Activity
import android.view.KeyEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.touchinput.radial.controls.TouchButton
import com.zenritec.app.lemuroid.touchinput.radial.controls.TouchCross

/** The phone game screen: the emulator view under the touch controller. */
class GameActivity : BaseGameActivity() {
    override fun getGameMenuActivityClass(): Class<out Activity> = GameMenuActivity::class.java

    @Composable
    override fun GameControllerContent(onKey: (action: Int, keyCode: Int) -> Unit) {
        // The 16dp padding keeps every control off the screen edges.
        Box(Modifier.fillMaxSize().padding(16.dp)) {
            TouchCross(onKey, Modifier.align(Alignment.BottomStart))
            // Inside this 140dp square, B sits at the bottom left and A at the top right, so the
            // two face buttons form a diagonal.
            Box(Modifier.align(Alignment.BottomEnd).size(140.dp)) {
                TouchButton("B", KeyEvent.KEYCODE_BUTTON_B, onKey, Modifier.align(Alignment.BottomStart))
                TouchButton("A", KeyEvent.KEYCODE_BUTTON_A, onKey, Modifier.align(Alignment.TopEnd))
            }
            // Select and Start are the smaller 48dp buttons, 16dp apart, centred along the bottom
            // edge between the cross and the face buttons.
            Row(Modifier.align(Alignment.BottomCenter), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                TouchButton("Select", KeyEvent.KEYCODE_BUTTON_SELECT, onKey, size = 48.dp)
                TouchButton("Start", KeyEvent.KEYCODE_BUTTON_START, onKey, size = 48.dp)
            }
        }
    }
}
