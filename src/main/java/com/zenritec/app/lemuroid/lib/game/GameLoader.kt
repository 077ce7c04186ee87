/*
 * Builds everything needed to start a game as a cold Flow that runs on the IO dispatcher. It emits
 * LoadingCore, checks the core file and BIOS, emits LoadingGame, resolves the ROM files, and reads
 * the save RAM and, when allowed, the auto save state. It then emits Ready with a GameData. A
 * failed check throws a GameLoaderException whose error names the failing step and whose details
 * list the files involved, and collectors receive that as the flow's error.
 */
package com.zenritec.app.lemuroid.lib.game

import android.content.Context
import com.zenritec.app.lemuroid.lib.bios.BiosManager
import com.zenritec.app.lemuroid.lib.core.CoreVariable
import com.zenritec.app.lemuroid.lib.core.CoreVariablesManager
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.LemuroidLibrary
import com.zenritec.app.lemuroid.lib.library.SystemCoreConfig
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.migration.DesmumeMigrationHandler
import com.zenritec.app.lemuroid.lib.saves.SaveState
import com.zenritec.app.lemuroid.lib.saves.SavesCoherencyEngine
import com.zenritec.app.lemuroid.lib.saves.SavesManager
import com.zenritec.app.lemuroid.lib.saves.StatesManager
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import com.zenritec.app.lemuroid.lib.storage.RomFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

/** Gathers what the game screen needs to run a game: core, ROM files, BIOS, save RAM, auto state, core options. */
class GameLoader(
    private val lemuroidLibrary: LemuroidLibrary,
    private val statesManager: StatesManager,
    private val savesManager: SavesManager,
    private val coreVariablesManager: CoreVariablesManager,
    private val retrogradeDatabase: RetrogradeDatabase,
    private val savesCoherencyEngine: SavesCoherencyEngine,
    private val directoriesManager: DirectoriesManager,
    private val biosManager: BiosManager,
    private val desmumeMigrationHandler: DesmumeMigrationHandler,
) {
    sealed class LoadingState {
        object LoadingCore : LoadingState()
        object LoadingGame : LoadingState()
        class Ready(val gameData: GameData) : LoadingState()
    }

    enum class GameLoaderError { MISSING_BIOS, MISSING_CORE, LOAD_GAME, SAVES, GENERIC }

    /**
     * The message joins the error and the details list, for example "MISSING_BIOS [bios7.bin]".
     */
    class GameLoaderException(val error: GameLoaderError, val details: List<String> = listOf()) :
        RuntimeException("$error $details")

    class GameData(
        val game: Game,
        val coreLibrary: String,
        val gameFiles: RomFiles,
        val quickSaveData: SaveState?,
        val saveRAMData: ByteArray?,
        val coreVariables: Array<CoreVariable>,
        val systemDirectory: File,
        val savesDirectory: File,
    )

    fun load(
        appContext: Context,
        game: Game,
        loadSave: Boolean,
        systemCoreConfig: SystemCoreConfig,
        directLoad: Boolean,
    ): Flow<LoadingState> = flow {
        emit(LoadingState.LoadingCore)
        val system = GameSystem.findById(game.systemId)
        /**
         * A config that belongs to another system is reported as IllegalArgumentException rather
         * than as a GameLoaderException.
         */
        require(system.systemCoreConfigs.contains(systemCoreConfig)) { "${systemCoreConfig.coreID} can't run ${game.systemId}" }

        val coreFile = File(directoriesManager.getCoresDirectory(), systemCoreConfig.coreID.libretroFileName)
        /**
         * The core and BIOS checks come before LoadingGame, so a missing install fails before any
         * ROM or save is read; the details carry the file names to show.
         */
        if (!coreFile.exists()) throw GameLoaderException(GameLoaderError.MISSING_CORE, listOf(coreFile.name))

        val missingBios = biosManager.getMissingBiosFiles(systemCoreConfig)
        if (missingBios.isNotEmpty()) throw GameLoaderException(GameLoaderError.MISSING_BIOS, missingBios)

        emit(LoadingState.LoadingGame)
        val gameFiles = try {
            lemuroidLibrary.getGameFiles(game)
        } catch (e: Exception) {
            // Any storage error becomes LOAD_GAME with the exception's message, or with an empty
            // string when the exception has none.
            throw GameLoaderException(GameLoaderError.LOAD_GAME, listOf(e.message ?: ""))
        }
        /**
         * A file that disappeared since indexing also means LOAD_GAME; the details then list every
         * file of the game, not only the missing ones.
         */
        if (gameFiles.files.any { !it.exists() }) throw GameLoaderException(GameLoaderError.LOAD_GAME, gameFiles.files.map { it.name })

        val saveRAMData = try {
            savesManager.getSaveRAM(game)
        } catch (e: Exception) {
            // The cause is dropped, and only SAVES is reported.
            throw GameLoaderException(GameLoaderError.SAVES)
        }
        /**
         * The auto state is read only when the caller asks for it, the core supports states and
         * the coherency engine does not ask to discard it; otherwise quickSaveData is null.
         */
        val quickSaveData = if (loadSave && systemCoreConfig.statesSupported &&
            !savesCoherencyEngine.shouldDiscardAutoSaveState(game, systemCoreConfig.coreID)
        ) {
            statesManager.getAutoSave(game, systemCoreConfig.coreID)
        } else {
            null
        }
        val coreVariables = coreVariablesManager.getOptionsForCore(systemCoreConfig.coreID).toTypedArray()

        emit(
            LoadingState.Ready(
                GameData(
                    game,
                    coreFile.absolutePath,
                    gameFiles,
                    quickSaveData,
                    saveRAMData,
                    coreVariables,
                    directoriesManager.getSystemDirectory(),
                    directoriesManager.getSavesDirectory(),
                ),
            ),
        )
    }.flowOn(Dispatchers.IO)
}
