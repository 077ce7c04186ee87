/*
 * Suspends while its receiver runs e with newFreq, returning when that call completes.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Coroutine body used by VintageRadioScreen to move the frequency animation to [newFreq]. */
private suspend fun Animatable<Float, AnimationVector1D>.snapToFrequency(newFreq: Float) {
    snapTo(newFreq)
}
