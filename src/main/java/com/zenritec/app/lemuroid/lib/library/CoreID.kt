package com.zenritec.app.lemuroid.lib.library

/** A libretro core: its name and the library file the core updater fetches. */
enum class CoreID(val coreName: String, val coreDisplayName: String) {
    FCEUMM("fceumm", "FCEUmm"),
    SNES9X("snes9x", "Snes9x"),
    GENESIS_PLUS_GX("genesis_plus_gx", "Genesis Plus GX"),
    GAMBATTE("gambatte", "Gambatte"),
    MGBA("mgba", "mGBA"),
    MUPEN64_PLUS_NEXT("mupen64plus_next_gles3", "Mupen64Plus"),
    PCSX_REARMED("pcsx_rearmed", "PCSX-ReARMed"),
    PPSSPP("ppsspp", "PPSSPP"),
    DESMUME("desmume", "DeSmuME"),
    MELONDS("melonds", "melonDS"),
    STELLA("stella", "Stella"),
    MEDNAFEN_PCE_FAST("mednafen_pce_fast", "Beetle PCE Fast"),
    HANDY("handy", "Handy");

    /** File name of the core library for Android. */
    val libretroFileName: String get() = "lib${coreName}_libretro_android.so"

    companion object {
        fun findByCoreName(coreName: String): CoreID? = entries.firstOrNull { it.coreName == coreName }
    }
}
