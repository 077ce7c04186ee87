/*
 * Indexes the library by stamping every row it sees with the run's start time, then deleting data
 * files and games with an older stamp, so anything not found again disappears. Files come from
 * each enabled storage provider in batches and are grouped into a primary file plus data files.
 * Each group becomes a BIOS copy, an updated existing game or a newly identified one. getGameFiles
 * resolves a stored game back to its files through the provider its uri belongs to.
 */
package com.zenritec.app.lemuroid.lib.library

import android.util.Log
import dagger.Lazy
import com.zenritec.app.lemuroid.lib.bios.BiosManager
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.library.db.entity.DataFile
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.library.metadata.GameMetadataProvider
import com.zenritec.app.lemuroid.lib.storage.StorageProvider
import com.zenritec.app.lemuroid.lib.storage.StorageProviderRegistry

/**
 * The game library: indexing walks every enabled storage, identifies each new file and stores it as a
 * game; files found again are stamped, and games whose files were not found are removed.
 */
class LemuroidLibrary(
    private val retrogradedb: RetrogradeDatabase,
    private val storageProviderRegistry: Lazy<StorageProviderRegistry>,
    private val gameMetadataProvider: Lazy<GameMetadataProvider>,
    private val biosManager: BiosManager,
) {
    companion object {
        private const val TAG = "LemuroidLibrary"
    }

    /** Blocking: runs on the worker's thread. */
    fun indexLibrary() {
        val startedAtMs = System.currentTimeMillis()
        try {
            storageProviderRegistry.get().enabledProviders.forEach { provider ->
                provider.listBaseStorageFiles().forEach { batch ->
                    StorageFilesMerger.mergeDataFiles(batch).forEach { indexGroup(provider, it, startedAtMs) }
                }
            }
            // Cleanup runs only after every provider has finished; an exception earlier skips it,
            // so a failed run deletes nothing.
            removeDeletedGames(startedAtMs)
            biosManager.deleteBiosBefore(startedAtMs)
        } catch (e: Throwable) {
            Log.e(TAG, "Library indexing failed", e)
            // Rethrown after logging so the caller still sees the failure.
            throw e
        }
    }

    private fun indexGroup(provider: StorageProvider, group: GroupedStorageFiles, startedAtMs: Long) {
        val primary = group.primaryFile
        // The stream is opened only when the name is a known BIOS; when the copy succeeds, no game
        // row is created for the file.
        if (biosManager.tryAddBiosAfter(primary.name, { provider.getInputStream(primary.uri) }, startedAtMs)) return

        val existing = retrogradedb.gameDao().selectByFileUri(primary.uri.toString())
        val game = if (existing != null) {
            // For a known game, only the stamp changes; its metadata isn't looked up again.
            existing.copy(lastIndexedAt = startedAtMs).also { retrogradedb.gameDao().update(it) }
        } else {
            // A missing storage file, metadata or system skips the group without storing anything,
            // so the group is tried again on the next run.
            val storageFile = provider.getStorageFile(primary) ?: return
            val metadata = gameMetadataProvider.get().retrieveMetadata(storageFile) ?: return
            val systemId = metadata.system ?: return
            val newGame = Game(
                fileName = primary.name,
                fileUri = primary.uri.toString(),
                title = metadata.name ?: primary.extensionlessName,
                systemId = systemId,
                developer = metadata.developer,
                coverFrontUrl = metadata.thumbnail,
                lastIndexedAt = startedAtMs,
            )
            val id = retrogradedb.gameDao().insert(listOf(newGame)).first()
            // insert returns the new row ids, and the copy carries that id so the data files can
            // point to the game.
            newGame.copy(id = id.toInt())
        }
        if (group.dataFiles.isNotEmpty()) {
            // A data file whose uri is already stored keeps its existing id, and a new one gets 0,
            // so a file that is found again keeps its identity.
            val known = retrogradedb.dataFileDao().selectDataFilesForGame(game.id).associateBy { it.fileUri }
            retrogradedb.dataFileDao().insert(
                group.dataFiles.map {
                    DataFile(
                        id = known[it.uri.toString()]?.id ?: 0,
                        gameId = game.id,
                        fileName = it.name,
                        fileUri = it.uri.toString(),
                        lastIndexedAt = startedAtMs,
                        path = it.path,
                    )
                },
            )
        }
    }

    private fun removeDeletedGames(startedAtMs: Long) {
        // Data files are removed before games, and each delete runs only when there is something
        // to remove.
        retrogradedb.dataFileDao().selectByLastIndexedAtLessThan(startedAtMs)
            .takeIf { it.isNotEmpty() }?.let { retrogradedb.dataFileDao().delete(it) }
        retrogradedb.gameDao().selectByLastIndexedAtLessThan(startedAtMs)
            .takeIf { it.isNotEmpty() }?.let { retrogradedb.gameDao().delete(it) }
    }

    /** The files to give the core for a game, from the storage its uri belongs to. */
    fun getGameFiles(game: Game) =
        storageProviderRegistry.get().getProvider(game).getGameRomFiles(game, retrogradedb.dataFileDao().selectDataFilesForGame(game.id))
}
