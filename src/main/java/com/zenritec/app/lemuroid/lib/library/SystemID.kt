package com.zenritec.app.lemuroid.lib.library

/** The systems the front end knows; dbname is the value stored in Game.systemId. */
enum class SystemID(val dbname: String) {
    NES("nes"),
    SNES("snes"),
    GENESIS("md"),
    SMS("sms"),
    GG("gg"),
    GB("gb"),
    GBC("gbc"),
    GBA("gba"),
    N64("n64"),
    PSX("psx"),
    PSP("psp"),
    NDS("nds"),
    ATARI2600("atari2600"),
    PC_ENGINE("pce"),
    LYNX("lynx");

    companion object {
        fun findByDbName(dbname: String): SystemID? = entries.firstOrNull { it.dbname == dbname }
    }
}
