/*
 * Keeps save states under states/<coreName>/ as one auto file (<fileName>.state) and slots 0 to 3
 * stored as .slot1 to .slot4. Each state has a sibling .metadata text file holding the disk index
 * and the version. Reads return null for a missing or empty state. getAutoSaveInfo supplies the
 * date that SavesCoherencyEngine compares with the battery save.
 */
package com.zenritec.app.lemuroid.lib.saves

import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import java.io.File

/** A core's state and what it needs to load it back. */
data class SaveState(val state: ByteArray, val metadata: Metadata = Metadata()) {
    data class Metadata(val diskIndex: Int = 0, val version: Int = 1)
}

/** The save states: per game and per core (a state only loads in the core that made it); an auto slot and numbered slots. */
class StatesManager(private val directoriesManager: DirectoriesManager) {
    companion object {
        const val MAX_STATES = 4
    }

    data class SaveInfo(val exists: Boolean, val date: Long)

    fun getStateFile(game: Game, coreID: CoreID, index: Int?): File {
        val folder = File(directoriesManager.getStatesDirectory(), coreID.coreName).apply { mkdirs() }
        /**
         * A null index means the auto state. Slot indexes are shifted by one, so Game.zip in slot
         * index 2 is stored as Game.zip.slot3.
         */
        val suffix = if (index == null) "state" else "slot${index + 1}"
        return File(folder, "${game.fileName}.$suffix")
    }

    private fun metadataFile(stateFile: File) = File(stateFile.parentFile, "${stateFile.name}.metadata")

    fun getAutoSave(game: Game, coreID: CoreID): SaveState? = read(getStateFile(game, coreID, null))

    fun setAutoSave(game: Game, coreID: CoreID, saveState: SaveState) = write(getStateFile(game, coreID, null), saveState)

    fun getSlotSave(game: Game, coreID: CoreID, index: Int): SaveState? {
        // Any index outside 0 to 3 throws IllegalArgumentException before a file is touched.
        require(index in 0 until MAX_STATES) { "Invalid slot $index" }
        return read(getStateFile(game, coreID, index))
    }

    fun setSlotSave(game: Game, saveState: SaveState, coreID: CoreID, index: Int) {
        require(index in 0 until MAX_STATES) { "Invalid slot $index" }
        write(getStateFile(game, coreID, index), saveState)
    }

    fun getAutoSaveInfo(game: Game, coreID: CoreID): SaveInfo = info(getStateFile(game, coreID, null))

    fun getSavedSlotsInfo(game: Game, coreID: CoreID): List<SaveInfo> =
        (0 until MAX_STATES).map { info(getStateFile(game, coreID, it)) }

    /**
     * A zero-length file counts as absent, the same as in read. The date is the file's
     * last-modified time, which is 0 when the file does not exist.
     */
    private fun info(file: File) = SaveInfo(file.exists() && file.length() > 0, file.lastModified())

    private fun read(file: File): SaveState? {
        if (!file.exists() || file.length() == 0L) return null
        val meta = metadataFile(file).takeIf { it.exists() }?.readText()?.split(',')
        // The metadata text is "diskIndex,version". A missing file or a field that is not a number
        // takes its default, so "2,abc" gives disk 2 and version 1.
        val metadata = SaveState.Metadata(meta?.getOrNull(0)?.toIntOrNull() ?: 0, meta?.getOrNull(1)?.toIntOrNull() ?: 1)
        return SaveState(file.readBytes(), metadata)
    }

    private fun write(file: File, saveState: SaveState) {
        file.writeBytes(saveState.state)
        metadataFile(file).writeText("${saveState.metadata.diskIndex},${saveState.metadata.version}")
    }
}
