package com.zenritec.app.ui

import androidx.compose.ui.graphics.Color

/* The TV screens' colours that SettingsScreen names (text, surfaces, accents). */

val PrimaryText = Color(0xFFFFFFFF)
val SecondaryText = Color(0xB3FFFFFF)
val Surface2 = Color(0xFF262A33)
val DarkBackground = Color(0xFF0E1014)
val NeonCyan = Color(0xFF00E5FF)
val SkyBlue = Color(0xFF4FC3F7)
val SuccessGreen = Color(0xFF4CAF50)
val WarningOrange = Color(0xFFFF9800)
