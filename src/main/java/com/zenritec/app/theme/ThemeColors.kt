/*
 * Opaque ARGB theme colours: a light-blue primary with near-black background and surface.
 */
package com.zenritec.app.theme

import androidx.compose.ui.graphics.Color

val ThemePrimary = Color(0xFF7FB2E5)
val ThemeBackground = Color(0xFF060C18)
val ThemeSurface = Color(0xFF0A1020)
