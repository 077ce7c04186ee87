package com.swordfish.libretrodroid

/** Stand-in for LibretroDroid's Variable (see GLRetroView): one core option. */
data class Variable(var key: String = "", var value: String = "", var description: String? = null)
