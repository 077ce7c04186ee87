package com.zenritec.app.lemuroid.lib.storage

import android.net.Uri
import com.zenritec.app.lemuroid.lib.library.SystemID
import java.io.File

/** A file found while listing a storage: what the listing knows without opening it. */
data class BaseStorageFile(
    val name: String,
    val size: Long,
    val uri: Uri,
    /** The path below the storage root, folders included. */
    val path: String? = null,
) {
    val extension: String get() = name.substringAfterLast('.', "").lowercase()
    val extensionlessName: String get() = name.substringBeforeLast('.')
}

/** A file opened for identification: checksum and the system its folder suggests. */
data class StorageFile(
    val name: String,
    val size: Long,
    val crc: String? = null,
    val serial: String? = null,
    val uri: Uri,
    val path: String? = null,
    val systemID: SystemID? = null,
) {
    val extension: String get() = name.substringAfterLast('.', "").lowercase()
    val extensionlessName: String get() = name.substringBeforeLast('.')
}

/** The files a core is given to run a game. */
sealed class RomFiles {
    abstract val files: List<File>

    data class Standard(override val files: List<File>) : RomFiles()
}
