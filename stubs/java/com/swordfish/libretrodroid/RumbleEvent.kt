package com.swordfish.libretrodroid

/** Stand-in for LibretroDroid's RumbleEvent (see GLRetroView). */
data class RumbleEvent(val port: Int, val strengthWeak: Float, val strengthStrong: Float)
