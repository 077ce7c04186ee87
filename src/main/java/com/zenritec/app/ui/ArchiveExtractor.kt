/*
 * Unpacks a zip, rar or 7z archive from a content Uri into a document-tree folder, and deletes the
 * archive after a successful extraction. extractArchive picks the reader by the lowercased format
 * string. Each reader walks the entries and skips directories and any path containing "__MACOSX".
 * It passes each entry path to resolveDocument, which creates the nested folders and the target
 * file, then copies the entry's bytes into an output stream opened on that document's Uri. An
 * exception in a reader makes the result false and leaves the archive in place.
 */
package com.zenritec.app.ui

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import com.github.junrar.Archive as RarArchive
import com.github.junrar.rarfile.FileHeader as RarFileHeader
import com.github.junrar.rarfile.RarHeaderTypes
import org.apache.commons.compress.archivers.sevenz.SevenZFile
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.util.zip.ZipInputStream

/**
 * Returns true only when the chosen reader ran without throwing. An unknown format matches no
 * branch, so the result stays false and nothing is deleted.
 */
fun extractArchive(
    context: Context,
    archiveUri: Uri,
    targetDocumentDir: DocumentFile,
    format: String
): Boolean {
    var success = false
    try {
        when (format.lowercase()) {
            "zip" -> success = extractZip(context, archiveUri, targetDocumentDir)
            "rar" -> {
                // The junrar Archive is built on the whole input stream. Each file header is
                // extracted directly into the output stream of its target document.
                context.contentResolver.openInputStream(archiveUri)?.use { inputStream ->
                    val rarArchive = RarArchive(inputStream)
                    // Only headers of type 3 are file headers
                    rarArchive.headers.filter { RarHeaderTypes.matches(it.headerType, 3) }
                        .map { it as RarFileHeader }
                        .forEach { entry ->
                            if (!entry.isDirectory && !entry.fileNameString.contains("__MACOSX")) {
                                resolveDocument(targetDocumentDir, entry.fileNameString)?.let { doc ->
                                    context.contentResolver.openOutputStream(doc.getUri())?.use { outputStream ->
                                        rarArchive.extractFile(entry, outputStream)
                                    }
                                }
                            }
                        }
                    // Closed inside use, so the rar reader is released before use closes the
                    // underlying input stream.
                    rarArchive.close()
                }
                success = true
            }
            "7z" -> {
                // 7z needs random access, so the archive is opened as a read-only file descriptor.
                // Its FileInputStream channel serves as the seekable channel.
                context.contentResolver.openFileDescriptor(archiveUri, "r")?.use { pfd ->
                    val seekableChannel = FileInputStream(pfd.fileDescriptor).channel
                    // A cap of Int.MAX_VALUE kilobytes keeps the library from refusing an archive
                    // whose decoders need a lot of memory.
                    val sevenZipFile = SevenZFile.builder().setSeekableByteChannel(seekableChannel).setDefaultName("unknown archive").setMaxMemoryLimitKb(Int.MAX_VALUE).get()
                    var entry = sevenZipFile.nextEntry
                    val buffer = ByteArray(8192)
                    while (entry != null) {
                        if (!entry.isDirectory && !entry.getName().contains("__MACOSX")) {
                            resolveDocument(targetDocumentDir, entry.getName())?.let { doc ->
                                context.contentResolver.openOutputStream(doc.getUri())?.use { outputStream ->
                                    var bytesRead: Int
                                    // read returns only the current entry's bytes and stops at its
                                    // end, so each loop copies one entry before nextEntry moves
                                    // on.
                                    while (sevenZipFile.read(buffer).also { bytesRead = it } > 0) {
                                        outputStream.write(buffer, 0, bytesRead)
                                    }
                                }
                            }
                        }
                        entry = sevenZipFile.nextEntry
                    }
                    sevenZipFile.close()
                }
                success = true
            }
        }
    } catch (e: Exception) {
        success = false
    }

    // Deletion works only for a document Uri. A failure is ignored and does not change the
    // returned result.
    if (success) {
        try {
            DocumentsContract.deleteDocument(context.contentResolver, archiveUri)
        } catch (e: Exception) {
        }
    }
    return success
}

// Walks/creates the sub-directories of the entry path and returns the target file document
fun resolveDocument(root: DocumentFile, path: String): DocumentFile? {
    var currentDir = root
    // Backslashes become slashes so both separators split alike: "dir\sub/x.nes" gives parts dir,
    // sub and x.nes.
    val parts = path.replace("\\", "/").split("/")

    for (i in 0 until parts.size - 1) {
        val part = parts[i]
        // Empty, "." and ".." segments are dropped, so "../a/b.bin" ends up under root as a/b.bin.
        if (part.isEmpty() || part == "." || part == "..") continue
        // An existing child of that name is reused, or else a folder is created. If creation
        // returns null, the walk stays in the current folder.
        currentDir = currentDir.findFile(part) ?: currentDir.createDirectory(part) ?: currentDir
    }

    val fileName = parts.last()
    // A path ending in a slash leaves an empty last part. It returns null, and callers then skip
    // that entry.
    if (fileName.isEmpty() || fileName == "." || fileName == "..") return null

    // An existing document of that name is returned, so extracting again writes into it instead of
    // creating a duplicate.
    currentDir.findFile(fileName)?.let { return it }

    // Only the text after the last dot counts: "game.tar.gz" gives "gz". Unknown extensions fall
    // back to application/octet-stream.
    val extension = if (fileName.contains(".")) fileName.substringAfterLast(".").lowercase() else ""
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    // A plain folder's DocumentFile adds the type's extension ("x.nes.bin"): the entry keeps its name, by which
    // the emulator library tells its system.
    return currentDir.createFile(mimeType, fileName)?.apply { if (name != fileName) renameTo(fileName) }
}

/**
 * Any exception while reading or writing returns false. Entries already written before the failure
 * stay in the target folder.
 */
fun extractZip(context: Context, zipUri: Uri, targetDocumentDir: DocumentFile): Boolean {
    return try {
        context.contentResolver.openInputStream(zipUri)?.use { inputStream ->
            val zipInputStream = ZipInputStream(BufferedInputStream(inputStream))
            var entry = zipInputStream.nextEntry
            val buffer = ByteArray(8192)
            while (entry != null) {
                if (!entry.isDirectory && !entry.name.contains("__MACOSX")) {
                    resolveDocument(targetDocumentDir, entry.name)?.let { doc ->
                        context.contentResolver.openOutputStream(doc.getUri())?.use { outputStream ->
                            var bytesRead: Int
                            // read returns -1 at the end of the current entry, so each pass copies
                            // only that entry's bytes.
                            while (zipInputStream.read(buffer).also { bytesRead = it } > 0) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                }
                // closeEntry discards any unread data of the current entry, such as a skipped
                // __MACOSX file, before the next header is read.
                zipInputStream.closeEntry()
                entry = zipInputStream.nextEntry
            }
            zipInputStream.close()
        }
        true
    } catch (e: Exception) {
        false
    }
}
