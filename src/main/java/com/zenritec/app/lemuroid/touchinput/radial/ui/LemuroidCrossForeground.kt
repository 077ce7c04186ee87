/*
 * Draws the foreground of a directional cross. Each of the four direction functions hands the
 * shared LemuroidCrossButton a per-direction config taken from the common package. The composite
 * variant defers to LemuroidCompositeForeground.
 */
package com.zenritec.app.lemuroid.touchinput.radial.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State as ppa
import com.zenritec.app.common.crossDownConfig
import com.zenritec.app.common.crossLeftConfig
import com.zenritec.app.common.crossRightConfig
import com.zenritec.app.common.crossUpConfig

@Composable
private fun CrossRightForeground(pressed: ppa<Boolean>) {
    // The pressed flag is passed on as a Compose State rather than as its current value, so
    // reading it is left to the callee.
    LemuroidCrossButton(pressed = pressed, config = crossRightConfig())
}

@Composable
private fun CrossDownForeground(pressed: ppa<Boolean>) {
    LemuroidCrossButton(pressed = pressed, config = crossDownConfig())
}

@Composable
private fun CrossLeftForeground(pressed: ppa<Boolean>) {
    LemuroidCrossButton(pressed = pressed, config = crossLeftConfig())
}

@Composable
private fun CrossUpForeground(pressed: ppa<Boolean>) {
    LemuroidCrossButton(pressed = pressed, config = crossUpConfig())
}

@Composable
private fun CrossCompositeForeground(pressed: ppa<Boolean>) =
    LemuroidCompositeForeground(pressed = pressed)
