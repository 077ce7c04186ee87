package com.zenritec.app.lemuroid.lib.storage

import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.SystemID
import java.io.InputStream
import java.util.zip.CRC32

/** Identification helpers the storage providers share. */
object StorageFileReader {
    /** Files past this size are not read for a checksum (disc images): they are known by name. */
    private const val MAX_CRC_SIZE = 64L * 1024 * 1024

    fun toStorageFile(baseStorageFile: BaseStorageFile, open: () -> InputStream?): StorageFile {
        val crc = if (baseStorageFile.size in 1..MAX_CRC_SIZE) open()?.use { crc32(it) } else null
        return StorageFile(
            name = baseStorageFile.name,
            size = baseStorageFile.size,
            crc = crc,
            uri = baseStorageFile.uri,
            path = baseStorageFile.path,
            systemID = systemFromPath(baseStorageFile.path),
        )
    }

    fun crc32(inputStream: InputStream): String {
        val crc = CRC32()
        val buffer = ByteArray(64 * 1024)
        while (true) {
            val read = inputStream.read(buffer)
            if (read < 0) break
            crc.update(buffer, 0, read)
        }
        return String.format("%08x", crc.value)
    }

    /** The system a folder of the path names (ViPlayGameRoms/<platform>/..., or a folder named for a system). */
    fun systemFromPath(path: String?): SystemID? {
        val folders = path?.split('/')?.dropLast(1)?.map { it.trim().lowercase() } ?: return null
        return folders.reversed().firstNotNullOfOrNull { folder ->
            GameSystem.all().firstOrNull { system ->
                folder == system.id.dbname ||
                    folder == system.id.name.lowercase() ||
                    folder == system.shortTitle.lowercase() ||
                    folder == system.libretroFullName.lowercase()
            }?.id
        }
    }
}
