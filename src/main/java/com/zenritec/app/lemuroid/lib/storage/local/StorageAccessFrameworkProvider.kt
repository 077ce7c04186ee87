/*
 * Lists and opens the ROM folder chosen in the preferences, which may be a document tree uri or a
 * plain path. Listing walks the tree lazily, skips hidden and unnamed entries, builds each file's
 * path from its folders and yields batches of 100. Before a game runs, each content uri is copied
 * into a per-document cache folder so the core gets a real file, while file uris are used in
 * place. An unset or missing folder lists nothing.
 */
package com.zenritec.app.lemuroid.lib.storage.local

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.library.db.entity.DataFile
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.lemuroid.lib.storage.BaseStorageFile
import com.zenritec.app.lemuroid.lib.storage.RomFiles
import com.zenritec.app.lemuroid.lib.storage.StorageFile
import com.zenritec.app.lemuroid.lib.storage.StorageFileReader
import com.zenritec.app.lemuroid.lib.storage.StorageProvider
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest

/**
 * The ROM folder the user picked (preference pref_key_extenral_folder, or the legacy key): a document
 * tree (content://) or a plain folder path. The games catalogue downloads into the same folder.
 */
class StorageAccessFrameworkProvider(private val context: Context) : StorageProvider {
    override val id: String = "access_framework"

    override val name: String = "Storage Access Framework"

    override val uriSchemes = listOf("content")

    override val enabledByDefault = true

    /** The folder preference: the current key wins over the legacy one. */
    fun getExternalFolder(): String? {
        val prefs = SharedPreferencesHelper.getLegacySharedPreferences(context)
        val current = prefs.getString(context.getString(R.string.pref_key_extenral_folder), null)
        // An empty string counts as unset, so a cleared current key falls back to the legacy key.
        return current.takeUnless { it.isNullOrEmpty() }
            ?: prefs.getString(context.getString(R.string.pref_key_legacy_external_folder), null).takeUnless { it.isNullOrEmpty() }
    }

    private fun rootDocument(folder: String): DocumentFile? {
        val uri = Uri.parse(folder)
        return if (uri.scheme == "file" || folder.startsWith("/")) {
            DocumentFile.fromFile(File(uri.path ?: folder))
        } else {
            DocumentFile.fromTreeUri(context, uri)
        }
    }

    override fun listBaseStorageFiles(): Sequence<List<BaseStorageFile>> {
        val root = getExternalFolder()?.let { rootDocument(it) } ?: return emptySequence()
        if (!root.exists()) return emptySequence()
        return walk(root, "").chunked(100)
    }

    /**
     * The path prefix grows by one folder per level. Walking from the root with an empty prefix, a
     * file at snes/Game.sfc below the root gets the path "snes/Game.sfc".
     */
    private fun walk(folder: DocumentFile, path: String): Sequence<BaseStorageFile> = sequence {
        for (child in folder.listFiles()) {
            val name = child.name ?: continue
            if (name.startsWith(".")) continue
            if (child.isDirectory) {
                yieldAll(walk(child, "$path$name/"))
            } else {
                yield(BaseStorageFile(name, child.length(), child.uri, "$path$name"))
            }
        }
    }

    override fun getStorageFile(baseStorageFile: BaseStorageFile): StorageFile =
        StorageFileReader.toStorageFile(baseStorageFile) { getInputStream(baseStorageFile.uri) }

    override fun getGameRomFiles(game: Game, dataFiles: List<DataFile>): RomFiles {
        val files = listOf(game.fileUri to game.fileName) + dataFiles.map { it.fileUri to it.fileName }
        return RomFiles.Standard(files.map { (uri, name) -> localFile(Uri.parse(uri), name) })
    }

    /** A plain file as it is; a document is copied once into the cache (CacheCleaner trims it). */
    private fun localFile(uri: Uri, name: String): File {
        if (uri.scheme == "file") return File(uri.path!!)
        // The folder name is the SHA-1 hex of the full uri. Each document therefore gets its own
        // folder, and files with the same name from different folders do not collide.
        val folder = File(File(context.cacheDir, CACHE_FOLDER), hash(uri.toString())).apply { mkdirs() }
        val file = File(folder, name)
        // The copy goes to a .part file that is renamed only when the copy completes, so an
        // interrupted copy is not mistaken for a cached file. A file already present is reused
        // without being compared with its source.
        if (!file.exists()) {
            val temp = File(folder, "$name.part")
            getInputStream(uri)?.use { input ->
                temp.outputStream().use { input.copyTo(it) }
                temp.renameTo(file)
            }
        }
        return file
    }

    private fun hash(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    override fun getInputStream(uri: Uri): InputStream? =
        if (uri.scheme == "file") {
            File(uri.path!!).takeIf { it.exists() }?.let { FileInputStream(it) }
        } else {
            context.contentResolver.openInputStream(uri)
        }

    companion object {
        const val CACHE_FOLDER = "storage-cache"
    }
}
