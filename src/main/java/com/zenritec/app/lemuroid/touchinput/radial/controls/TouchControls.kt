/*
 * Builds the on-screen keys of the touch controller as Compose glass surfaces that report Android
 * key events through a shared onKey callback. A key sends ACTION_DOWN when pressed and ACTION_UP
 * when the press ends, and TouchCross places four keys as a directional pad.
 */
package com.zenritec.app.lemuroid.touchinput.radial.controls

import android.view.KeyEvent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenritec.app.lemuroid.touchinput.radial.ui.GlassSurface

/** A key of the touch controller: sends the key's down on press and its up on release. */
@Composable
fun TouchButton(
    label: String,
    keyCode: Int,
    onKey: (action: Int, keyCode: Int) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 56.dp,
) {
    // The test tag and the content description both come from the label, so two keys with the same
    // label share one tag.
    GlassSurface(
        modifier = modifier
            .size(size)
            .testTag("touch_$label")
            .semantics { contentDescription = label }
            .pointerInput(keyCode) {
                // tryAwaitRelease returns when the finger lifts or when the press is cancelled,
                // and ACTION_UP is sent after either.
                detectTapGestures(onPress = {
                    onKey(KeyEvent.ACTION_DOWN, keyCode)
                    tryAwaitRelease()
                    onKey(KeyEvent.ACTION_UP, keyCode)
                })
            },
        tint = Color.White.copy(alpha = 0.25f),
    ) {
        Text(label, color = Color.White)
    }
}

/** The directional cross: four keys around the centre. */
@Composable
fun TouchCross(onKey: (action: Int, keyCode: Int) -> Unit, modifier: Modifier = Modifier) {
    // With 56 dp keys at the edge midpoints of the 160 dp box, opposite keys leave a 160 − 2 × 56
    // = 48 dp gap in the middle.
    Box(modifier.size(160.dp)) {
        TouchButton("Up", KeyEvent.KEYCODE_DPAD_UP, onKey, Modifier.align(androidx.compose.ui.Alignment.TopCenter))
        TouchButton("Down", KeyEvent.KEYCODE_DPAD_DOWN, onKey, Modifier.align(androidx.compose.ui.Alignment.BottomCenter))
        TouchButton("Left", KeyEvent.KEYCODE_DPAD_LEFT, onKey, Modifier.align(androidx.compose.ui.Alignment.CenterStart))
        TouchButton("Right", KeyEvent.KEYCODE_DPAD_RIGHT, onKey, Modifier.align(androidx.compose.ui.Alignment.CenterEnd))
    }
}
