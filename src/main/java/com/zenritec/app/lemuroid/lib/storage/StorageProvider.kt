package com.zenritec.app.lemuroid.lib.storage

import android.net.Uri
import com.zenritec.app.lemuroid.lib.library.db.entity.DataFile
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import java.io.InputStream

/** A place ROMs are found in (the app's folder, the folder picked by the user). */
interface StorageProvider {
    val id: String

    val name: String

    /** The uri schemes of the files it lists; the registry routes a game's uri by it. */
    val uriSchemes: List<String>

    val enabledByDefault: Boolean

    /** The files of the storage, in batches. */
    fun listBaseStorageFiles(): Sequence<List<BaseStorageFile>>

    /** Opens a listed file for identification (checksum, folder system). */
    fun getStorageFile(baseStorageFile: BaseStorageFile): StorageFile?

    /** The files to hand to the core for a game of this storage. */
    fun getGameRomFiles(game: Game, dataFiles: List<DataFile>): RomFiles

    fun getInputStream(uri: Uri): InputStream?
}
