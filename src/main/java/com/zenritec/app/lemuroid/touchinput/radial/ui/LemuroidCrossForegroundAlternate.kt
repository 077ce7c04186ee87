/*
 * Draws an alternate cross foreground in which each direction is its own drawable resource, shown
 * through LemuroidButtonForeground rather than a cross config. The pressed State is forwarded
 * unchanged. The composite variant reuses the same LemuroidCompositeForeground as the default
 * cross.
 */
package com.zenritec.app.lemuroid.touchinput.radial.ui

import androidx.compose.runtime.Composable
import com.vibox.play.R
import androidx.compose.runtime.State as ppa

@Composable
private fun AlternateUpForeground(pressed: ppa<Boolean>) =
    LemuroidButtonForeground(
        pressed = pressed,
        resourceId = R.drawable.direction_alt_foreground_up,
    )

@Composable
private fun AlternateDownForeground(pressed: ppa<Boolean>) =
    LemuroidButtonForeground(
        pressed = pressed,
        resourceId = R.drawable.direction_alt_foreground_down,
    )

@Composable
private fun AlternateLeftForeground(pressed: ppa<Boolean>) =
    LemuroidButtonForeground(
        pressed = pressed,
        resourceId = R.drawable.direction_alt_foreground_left,
    )

@Composable
private fun AlternateRightForeground(pressed: ppa<Boolean>) =
    LemuroidButtonForeground(
        pressed = pressed,
        resourceId = R.drawable.direction_alt_foreground_right,
    )

@Composable
private fun AlternateCompositeForeground(pressed: ppa<Boolean>) =
    LemuroidCompositeForeground(pressed = pressed)
