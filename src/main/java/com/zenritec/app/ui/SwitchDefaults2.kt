/*
 * Draws a switch out of a track box and a thumb box. Colors are chosen from SwitchColors by
 * enabled and checked state. Switch optionally adds toggle handling and fixes the outer size, then
 * delegates the drawing to SwitchTrack. One remembered interaction source links the toggle input
 * to the thumb's ripple.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

object SwitchDefaults2 {
    val trackPadding = SwitchTokens.TrackPadding
    /**
     * thumbSize holds the track width and thumbSizeMax the track height. Switch uses them as the
     * required width and height.
     */
    val thumbSize = SwitchTokens.TrackWidth
    val thumbMinSize = SwitchTokens.ThumbMinSize
    val thumbSizeMax = SwitchTokens.TrackHeight
    /**
     * This is half the gap between the largest and smallest thumb. For example, a height of 32 and
     * a minimum of 16 give 8.
     */
    val thumbOffset = (thumbSizeMax - thumbMinSize) / 2
    val thumbShape = AbsoluteCutCornerShape()

    @Composable
    fun Switch(
            checked: Boolean,
            onCheckedChange: ((Boolean) -> Unit)?,
            modifier: Modifier = Modifier,
            enabled: Boolean = true,
            colors: SwitchColors
    ) {
        // The source is remembered across recompositions. The same instance is passed to
        // toggleable and to the thumb's indication, so presses on the whole switch show on the
        // thumb.
        val interactionSource = remember { MutableInteractionSource() }
        // Without a callback, no toggleable is added, so the switch only displays its state and
        // has no Switch role.
        val toggleableModifier =
                if (onCheckedChange != null) {
                    // The toggle has no indication of its own; the ripple is drawn on the thumb
                    // instead. The caller's modifier is placed before this one through then.
                    InteractiveSizeModifier.toggleable(
                            value = checked,
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = enabled,
                            role = Role.Switch,
                            onValueChange = onCheckedChange
                    )
                } else Modifier
        // wrapContentSize centers the track, so requiredSize can force the exact size even when
        // the parent's constraints differ.
        SwitchTrack(
                modifier =
                        modifier.then(toggleableModifier)
                                .wrapContentSize(Alignment.Center)
                                .requiredSize(thumbSize, thumbSizeMax),
                checked = checked,
                enabled = enabled,
                colors = colors,
                interactionSource = interactionSource,
                thumbShape = resolveShape(SwitchTokens.ThumbShape)
        )
    }

    @Composable
    fun SwitchTrack(
            modifier: Modifier,
            checked: Boolean,
            enabled: Boolean,
            colors: SwitchColors,
            interactionSource: InteractionSource,
            thumbShape: Shape
    ) {
        // The enabled state is checked before the checked state. For example, a disabled switch
        // that is checked uses disabledCheckedTrackColor. The thumb and border colors below follow
        // the same pattern.
        val trackColor =
                if (enabled) {
                    if (checked) colors.checkedTrackColor
                    else colors.uncheckedTrackColor
                } else {
                    if (checked) {
                        colors.disabledCheckedTrackColor
                    } else {
                        colors.disabledUncheckedTrackColor
                    }
                }
        val thumbColor =
                if (enabled) {
                    if (checked) colors.checkedThumbColor
                    else colors.uncheckedThumbColor
                } else {
                    if (checked) {
                        colors.disabledCheckedThumbColor
                    } else {
                        colors.disabledUncheckedThumbColor
                    }
                }
        val trackShape = resolveShape(SwitchTokens.TrackShape)
        val borderColor =
                if (enabled) {
                    if (checked) colors.checkedBorderColor
                    else colors.uncheckedBorderColor
                } else {
                    if (checked) {
                        colors.disabledCheckedBorderColor
                    } else {
                        colors.disabledUncheckedBorderColor
                    }
                }
        // The border and the fill use the same trackShape, so the outline matches the filled area.
        Box(
                modifier =
                        modifier.border(
                                        width = SwitchTokens.TrackBorderWidth,
                                        color = borderColor,
                                        shape = trackShape
                                )
                                .background(color = trackColor, shape = trackShape)
        ) {
            // The thumb starts at the center-start of the track. SwitchThumbElement receives the
            // checked state and the FastSpatial motion spec.
            Box(
                    modifier =
                            Modifier.align(Alignment.CenterStart)
                                    .then(
                                            SwitchThumbElement(
                                                    interactionSource,
                                                    checked,
                                                    resolveMotionSpec(MotionToken.FastSpatial)
                                            )
                                    )
                                    .indication(
                                            interactionSource,
                                            createRipple(SwitchTokens.RippleSize / 2, 4, 0L, false)
                                    )
                                    .background(color = thumbColor, shape = thumbShape),
                    contentAlignment = Alignment.Center
            ) {}
        }
    }
}
