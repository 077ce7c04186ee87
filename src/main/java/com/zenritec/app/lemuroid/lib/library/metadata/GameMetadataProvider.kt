package com.zenritec.app.lemuroid.lib.library.metadata

import com.zenritec.app.lemuroid.lib.storage.StorageFile

/** What the indexer knows about a ROM file once identified. */
data class GameMetadata(
    val name: String?,
    /** SystemID.dbname of the game's system. */
    val system: String?,
    val romName: String?,
    val developer: String?,
    val thumbnail: String?,
)

/** Identifies a ROM file: its game and its system, or null when it isn't a game the front end can run. */
interface GameMetadataProvider {
    fun retrieveMetadata(storageFile: StorageFile): GameMetadata?
}
