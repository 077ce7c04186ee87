/*
 * Identifies a file through lookups that stop at the first hit: the checksum if one was computed,
 * then the serial if present, then the exact file name. A database hit whose system short name is
 * not known is dropped, and the fallbacks run as if nothing matched. The fallbacks build the
 * metadata from the file itself: the name without its extension as the title, the full name as
 * romName, and no developer or cover.
 */
package com.zenritec.app.lemuroid.metadata.libretrodb

import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.metadata.GameMetadata
import com.zenritec.app.lemuroid.lib.library.metadata.GameMetadataProvider
import com.zenritec.app.lemuroid.lib.storage.StorageFile
import com.zenritec.app.lemuroid.metadata.libretrodb.db.LibretroDBManager
import com.zenritec.app.lemuroid.metadata.libretrodb.db.entity.LibretroRom

/**
 * Looks a file up in the shipped metadata database (by checksum, serial, then file name); failing that,
 * tells its system by an extension only one system uses, or by its folder and an extension the system reads.
 */
class LibretroDBMetadataProvider(private val libretroDBManager: LibretroDBManager) : GameMetadataProvider {

    override fun retrieveMetadata(storageFile: StorageFile): GameMetadata? {
        val dao = libretroDBManager.dbInstance.gameDao()
        val entry = storageFile.crc?.let { dao.findByCRC(it) }
            ?: storageFile.serial?.let { dao.findBySerial(it) }
            ?: dao.findByFileName(storageFile.name)
        entry?.let { rom -> convert(rom, storageFile)?.let { return it } }
        return findByUniqueExtension(storageFile) ?: findByPathAndSupportedExtension(storageFile)
    }

    private fun convert(rom: LibretroRom, file: StorageFile): GameMetadata? {
        val system = rom.system?.let { GameSystem.findByShortName(it) } ?: return null
        // A database row without a name takes the file name minus its extension as the title, so
        // "Game (USA).sfc" becomes "Game (USA)".
        return GameMetadata(rom.name ?: file.extensionlessName, system.id.dbname, rom.romName, rom.developer, rom.thumbnail)
    }

    private fun findByUniqueExtension(file: StorageFile): GameMetadata? {
        val system = GameSystem.findByUniqueFileExtension(file.extension) ?: return null
        if (!system.scanOptions.scanByUniqueExtension) return null
        return GameMetadata(file.extensionlessName, system.id.dbname, file.name, null, null)
    }

    private fun findByPathAndSupportedExtension(file: StorageFile): GameMetadata? {
        val system = file.systemID?.let { GameSystem.findById(it.dbname) } ?: return null
        // The system's scan option and its extension list must both allow the file. A .bin file in
        // a folder named for a system is kept only if that system lists bin.
        if (!system.scanOptions.scanByPathAndSupportedExtensions || file.extension !in system.allExtensions) return null
        return GameMetadata(file.extensionlessName, system.id.dbname, file.name, null, null)
    }
}
