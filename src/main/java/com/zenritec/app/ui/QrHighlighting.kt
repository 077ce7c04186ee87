/*
 * Value type with three eye styles defaulting to EyeStyles.Default and an alpha defaulting to
 * 0.75.
 */
package com.zenritec.app.ui

data class QrHighlighting(
    val cornerEyes: EyeStyle = EyeStyles.Default,
    val versionEyes: EyeStyle = EyeStyles.Default,
    val timingLines: EyeStyle = EyeStyles.Default,
    val alpha: Float = 0.75f,
) : ParentHolder
