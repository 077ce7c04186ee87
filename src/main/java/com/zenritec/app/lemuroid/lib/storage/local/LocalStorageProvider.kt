package com.zenritec.app.lemuroid.lib.storage.local

import android.content.Context
import android.net.Uri
import com.zenritec.app.lemuroid.lib.library.db.entity.DataFile
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.storage.BaseStorageFile
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import com.zenritec.app.lemuroid.lib.storage.RomFiles
import com.zenritec.app.lemuroid.lib.storage.StorageFile
import com.zenritec.app.lemuroid.lib.storage.StorageFileReader
import com.zenritec.app.lemuroid.lib.storage.StorageProvider
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/** The app's own ROM folder (DirectoriesManager.getInternalRomsDirectory), file:// uris. */
class LocalStorageProvider(
    private val context: Context,
    private val directoriesManager: DirectoriesManager,
) : StorageProvider {
    override val id: String = "local"

    override val name: String = "Local"

    override val uriSchemes = listOf("file")

    override val enabledByDefault = true

    override fun listBaseStorageFiles(): Sequence<List<BaseStorageFile>> {
        val root = directoriesManager.getInternalRomsDirectory()
        return root.walkTopDown()
            .filter { it.isFile && !it.name.startsWith(".") }
            .map { BaseStorageFile(it.name, it.length(), Uri.fromFile(it), it.relativeTo(root).path) }
            .chunked(100)
    }

    override fun getStorageFile(baseStorageFile: BaseStorageFile): StorageFile =
        StorageFileReader.toStorageFile(baseStorageFile) { getInputStream(baseStorageFile.uri) }

    override fun getGameRomFiles(game: Game, dataFiles: List<DataFile>): RomFiles =
        RomFiles.Standard(listOf(File(Uri.parse(game.fileUri).path!!)) + dataFiles.map { File(Uri.parse(it.fileUri).path!!) })

    /**
     * A file that no longer exists gives null instead of an exception from FileInputStream.
     */
    override fun getInputStream(uri: Uri): InputStream? = File(uri.path!!).takeIf { it.exists() }?.let { FileInputStream(it) }
}
