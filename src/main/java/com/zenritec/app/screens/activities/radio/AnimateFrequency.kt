/*
 * Suspends the caller until animFrequency finishes animating to the given target value.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Helper to animate frequency value.
 */
internal suspend fun animateFrequency(animFrequency: Animatable<Float, AnimationVector1D>, target: Float) {
    animFrequency.animateTo(target)
}
