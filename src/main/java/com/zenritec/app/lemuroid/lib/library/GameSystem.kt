/*
 * A fixed table of the supported systems and the cores that run them, with lookups by id, name,
 * extension and core. Each GameSystem has unique extensions, which alone identify it, and shared
 * supported extensions, plus ScanOptions for files the metadata database doesn't know. The
 * companion builds its maps by dbname and by unique extension once, when the class initialises,
 * from the SYSTEMS list.
 */
package com.zenritec.app.lemuroid.lib.library

/** One core able to run a system, with the BIOS files it can't start without. */
data class SystemCoreConfig(
    val coreID: CoreID,
    val requiredBIOSFiles: List<String> = listOf(),
    val statesSupported: Boolean = true,
) : java.io.Serializable

/** How the indexer may identify a file of this system when the metadata database doesn't know it. */
data class ScanOptions(
    val scanByFilename: Boolean = true,
    val scanByUniqueExtension: Boolean = true,
    val scanByPathAndFilename: Boolean = false,
    val scanByPathAndSupportedExtensions: Boolean = true,
)

/**
 * A system: its ID, database name, title, its extensions and the cores able to run it, where the
 * first core is the default selection.
 */
data class GameSystem(
    val id: SystemID,
    /** The system's name in the libretro metadata database. */
    val libretroFullName: String,
    val shortTitle: String,
    /** Extensions no other system uses: enough to tell the system. */
    val uniqueExtensions: List<String>,
    val systemCoreConfigs: List<SystemCoreConfig>,
    /** Extensions this system also reads, shared with other systems. */
    val supportedExtensions: List<String> = listOf(),
    val scanOptions: ScanOptions = ScanOptions(),
) {
    /**
     * Unique extensions come first, then shared ones; for GENESIS this gives [gen, smd, md, bin].
     */
    val allExtensions: List<String> get() = uniqueExtensions + supportedExtensions

    companion object {
        /**
         * List order matters: findByShortName and findSystemForCore return systems in this order,
         * and getSelectedCores lists them in it.
         */
        private val SYSTEMS = listOf(
            GameSystem(SystemID.NES, "Nintendo - Nintendo Entertainment System", "NES", listOf("nes"), listOf(SystemCoreConfig(CoreID.FCEUMM))),
            GameSystem(SystemID.SNES, "Nintendo - Super Nintendo Entertainment System", "SNES", listOf("smc", "sfc"), listOf(SystemCoreConfig(CoreID.SNES9X))),
            GameSystem(SystemID.GENESIS, "Sega - Mega Drive - Genesis", "Genesis", listOf("gen", "smd", "md"), listOf(SystemCoreConfig(CoreID.GENESIS_PLUS_GX)), listOf("bin")),
            GameSystem(SystemID.SMS, "Sega - Master System - Mark III", "SMS", listOf("sms"), listOf(SystemCoreConfig(CoreID.GENESIS_PLUS_GX))),
            GameSystem(SystemID.GG, "Sega - Game Gear", "Game Gear", listOf("gg"), listOf(SystemCoreConfig(CoreID.GENESIS_PLUS_GX))),
            GameSystem(SystemID.GB, "Nintendo - Game Boy", "Game Boy", listOf("gb"), listOf(SystemCoreConfig(CoreID.GAMBATTE), SystemCoreConfig(CoreID.MGBA))),
            GameSystem(SystemID.GBC, "Nintendo - Game Boy Color", "Game Boy Color", listOf("gbc"), listOf(SystemCoreConfig(CoreID.GAMBATTE), SystemCoreConfig(CoreID.MGBA))),
            GameSystem(SystemID.GBA, "Nintendo - Game Boy Advance", "GBA", listOf("gba"), listOf(SystemCoreConfig(CoreID.MGBA))),
            GameSystem(SystemID.N64, "Nintendo - Nintendo 64", "N64", listOf("n64", "z64"), listOf(SystemCoreConfig(CoreID.MUPEN64_PLUS_NEXT))),
            GameSystem(
                SystemID.PSX, "Sony - PlayStation", "PlayStation", listOf("m3u"),
                listOf(SystemCoreConfig(CoreID.PCSX_REARMED, requiredBIOSFiles = listOf("scph5501.bin"))),
                listOf("iso", "pbp", "chd", "cue", "cso", "bin"),
                ScanOptions(scanByFilename = false, scanByUniqueExtension = false),
            ),
            GameSystem(SystemID.PSP, "Sony - PlayStation Portable", "PSP", listOf(), listOf(SystemCoreConfig(CoreID.PPSSPP)), listOf("iso", "cso", "pbp"), ScanOptions(scanByFilename = false, scanByUniqueExtension = false)),
            GameSystem(
                SystemID.NDS, "Nintendo - Nintendo DS", "DS", listOf("nds"),
                listOf(SystemCoreConfig(CoreID.MELONDS, requiredBIOSFiles = listOf("bios7.bin", "bios9.bin", "firmware.bin")), SystemCoreConfig(CoreID.DESMUME)),
            ),
            GameSystem(SystemID.ATARI2600, "Atari - 2600", "Atari 2600", listOf("a26"), listOf(SystemCoreConfig(CoreID.STELLA))),
            GameSystem(SystemID.PC_ENGINE, "NEC - PC Engine - TurboGrafx 16", "PC Engine", listOf("pce"), listOf(SystemCoreConfig(CoreID.MEDNAFEN_PCE_FAST))),
            GameSystem(SystemID.LYNX, "Atari - Lynx", "Lynx", listOf("lnx"), listOf(SystemCoreConfig(CoreID.HANDY, requiredBIOSFiles = listOf("lynxboot.img")))),
        )

        /**
         * Keyed by dbname, the same key CoresSelection stores preferences under.
         */
        private val byId = SYSTEMS.associateBy { it.id.dbname }
        /**
         * toMap keeps the last pair for a repeated key; the PSP entry has no unique extension and
         * adds no key.
         */
        private val byUniqueExtension = SYSTEMS.flatMap { s -> s.uniqueExtensions.map { it to s } }.toMap()

        fun all(): List<GameSystem> = SYSTEMS

        /**
         * getValue throws NoSuchElementException for an unknown id; findByIdOrNull returns null
         * instead.
         */
        fun findById(id: String): GameSystem = byId.getValue(id)

        fun findByIdOrNull(id: String): GameSystem? = byId[id]

        /**
         * Matches either the full libretro name or the dbname and returns the first match in list
         * order.
         */
        fun findByShortName(shortName: String): GameSystem? =
            SYSTEMS.firstOrNull { it.libretroFullName == shortName || it.id.dbname == shortName }

        /**
         * The extension is lowercased first and the keys are written in lowercase, so "GBA" and
         * "gba" both find the GBA system.
         */
        fun findByUniqueFileExtension(fileExtension: String): GameSystem? = byUniqueExtension[fileExtension.lowercase()]

        /**
         * A core can serve several systems: GENESIS_PLUS_GX gives GENESIS, SMS and GG.
         */
        fun findSystemForCore(coreID: CoreID): List<GameSystem> =
            SYSTEMS.filter { system -> system.systemCoreConfigs.any { it.coreID == coreID } }

        /**
         * distinct drops repeats: "bin" appears under GENESIS and PSX but once in the result, and
         * "iso" under PSX and PSP also once.
         */
        fun getSupportedExtensions(): List<String> = SYSTEMS.flatMap { it.allExtensions }.distinct()
    }
}
