/*
 * Fills the box with content, then draws overlayContent in a second box sized by strokeWidth and
 * shifted by an offset from the gradient controller. Derived states from GradientStateLambda
 * indexes 0 and 1 give the position and the overlay's input. An unspecified position falls back to
 * the remembered lambda.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt

@Composable
internal fun BoxWithConstraintsScope.GradientBoxContent(
    strokeWidth: Float,
    content: @Composable () -> Unit,
    gradient: TouchInputController,
    seed: Int,
    overlayContent: @Composable (State<Any?>) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        content()
    }
    // Because remember has no keys, both states keep the first gradient and seed they were built
    // with.
    val primaryState = remember { derivedStateOf(GradientStateLambda(gradient, seed, 0)) }
    val overlayState = remember { derivedStateOf(GradientStateLambda(gradient, seed, 1)) }
    var offset = primaryState.value as Offset
    val fallback = remember { SharedLambda(29) }
    if (offset.isUnspecified) {
        offset = fallback() as Offset
    }
    // Map the square offset onto a unit disc
    val mapped = Offset(
        offset.x * sqrt(1f - offset.y * offset.y / 2f),
        sqrt(1f - offset.x * offset.x / 2f) * offset.y
    )
    // Each axis shifts by a quarter of the box, with y negated so positive values move up. Corner
    // (1,1) maps to about (0.707, 0.707), which moves the box 70.7dp right and 70.7dp up in a
    // 400dp box.
    Box(
        modifier = Modifier
            .fillMaxSize(strokeWidth)
            .offset(
                x = (mapped.x * maxWidth.value * 0.25f).dp,
                y = (mapped.y * -maxHeight.value * 0.25f).dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        overlayContent(overlayState)
    }
}
