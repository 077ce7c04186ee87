/*
 * Holds one composable lambda that draws an 8 dp circular status dot. Because it lives in an
 * object, every caller reuses the same lambda instance.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 状态指示圆点：启用时为绿色，未启用时为 30% 透明度的绿色。
 */
object ToggleBackgroundLambda {
    /**
     * The Boolean changes only the fill alpha. Size and shape stay fixed, so toggling never shifts
     * the layout.
     */
    val instance: @Composable (Boolean) -> Unit = { enabled: Boolean ->
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(
                    color = if (enabled) Color.Green else Color.Green.copy(alpha = 0.3f),
                    shape = CircleShape,
                ),
        )
    }
}
