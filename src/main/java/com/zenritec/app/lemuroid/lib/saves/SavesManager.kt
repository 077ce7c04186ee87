/*
 * Keeps each game's battery save as a .srm file in the saves directory, named after the ROM file
 * without its last extension. Every core therefore reads and writes the same file.
 */
package com.zenritec.app.lemuroid.lib.saves

import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import java.io.File

/** The battery saves (save RAM) of the games: one file per game, whatever the core. */
class SavesManager(private val directoriesManager: DirectoriesManager) {

    data class SaveInfo(val exists: Boolean, val date: Long)

    fun getSaveFile(game: Game): File = File(directoriesManager.getSavesDirectory(), getSaveRAMFileName(game))

    fun getSaveRAM(game: Game): ByteArray? = getSaveFile(game).takeIf { it.exists() && it.length() > 0 }?.readBytes()

    fun setSaveRAM(game: Game, data: ByteArray) {
        // An empty buffer is ignored, so a core that reports no save RAM leaves the previous save
        // file untouched.
        if (data.isEmpty()) return
        getSaveFile(game).writeBytes(data)
    }

    fun getSaveRAMInfo(game: Game): SaveInfo {
        val file = getSaveFile(game)
        return SaveInfo(file.exists() && file.length() > 0, file.lastModified())
    }

    private fun getSaveRAMFileName(game: Game) = "${game.fileName.substringBeforeLast(".")}.srm"
}
