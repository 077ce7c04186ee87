package com.zenritec.app.core

import androidx.compose.ui.graphics.Color

/** Base colours that RadioPalette names by the part of the radio each one paints. */
object BaseColors {
    val walnutDeep = Color(0xFF0E1628)
    val walnutMid = Color(0xFF16223A)
    val walnutDark = Color(0xFF080E1A)
    val brassTrim = Color(0xFF3A5A80)
    val brassHighlight = Color(0xFF7FB2E5)
    val scaleText = Color(0xFFE6EEF8)
    val dimText = Color(0xFF8296B0)
    val needleRed = Color(0xFFFF5A4E)
    val lampRed = Color(0xFFFF3B30)
    val lampAmber = Color(0xFFFFB84D)
}
