package com.zenritec.app.ui

/**
 * Holds one GlowStyle for each card state: resting, focused and pressed.
 */
@Suppress("UNUSED")
data class CardGlow(
    val glow: GlowStyle, // Glow untuk Kad Normal
    val focusedGlow: GlowStyle, // Glow Fokus
    val pressedGlow: GlowStyle // Glow Ditekan
)
