/*
 * Player display settings with a default for every field, so callers override only what they need.
 */
package com.zenritec.app.ui

class PlayerDisplayOptions(
    val showControls: Boolean = true,
    val autoHide: Boolean = true,
    val keepScreenOn: Boolean = true,
    val timeoutSeconds: Int = 4,
    val performanceMode: PerformanceMode = PerformanceMode.RESPECT_PERFORMANCE,
)
