/*
 * The modifier is composed so each use gets its own infinite transition. The offset x runs
 * linearly from -600 to 1200 over 1100 ms, then restarts. The gradient is 600 px wide, from x to
 * x+600, dark to light to dark, so a light band sweeps left to right.
 */
package com.zenritec.app.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A loading placeholder's moving light band. */
fun Modifier.shimmerEffect(): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // At -600 the band ends at 0, just off the left edge; at 1200 it covers 1200 to 1800.
    val x by transition.animateFloat(
        initialValue = -600f,
        targetValue = 1200f,
        animationSpec = infiniteRepeatable(tween(1100, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerOffset",
    )
    // Beyond the gradient's ends the edge colour is held, so everything outside the band stays
    // dark.
    background(
        Brush.linearGradient(
            listOf(Color(0xFF2A2E37), Color(0xFF3A3F4B), Color(0xFF2A2E37)),
            start = Offset(x, 0f),
            end = Offset(x + 600f, 0f),
        )
    )
}

/**
 * Lets `by` read State.value on each access to x, so each frame's new offset reaches the brush.
 */
private operator fun <T> androidx.compose.runtime.State<T>.getValue(thisObj: Any?, property: kotlin.reflect.KProperty<*>): T = value
