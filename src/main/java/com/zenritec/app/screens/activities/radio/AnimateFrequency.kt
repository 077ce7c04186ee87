/*
 * Suspends the caller until animFrequency finishes animating to the given target value.
 */
package com.zenritec.app.screens.activities.radio

import com.zenritec.app.compose.AnimatableFloat

/**
 * Helper to animate frequency value.
 */
internal suspend fun animateFrequency(animFrequency: AnimatableFloat, target: Float) {
    animFrequency.animateTo(target)
}
