/*
 * Declares the three ways to find a ROM, by checksum, file name or serial; each returns one
 * matching games row, or null when none matches.
 */
package com.zenritec.app.lemuroid.metadata.libretrodb.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.zenritec.app.lemuroid.metadata.libretrodb.db.entity.LibretroRom

@Dao
interface GameDao {
    @Query("SELECT * FROM games WHERE crc32 = :crc LIMIT 1")
    fun findByCRC(crc: String): LibretroRom?

    @Query("SELECT * FROM games WHERE romName = :romName LIMIT 1")
    fun findByFileName(romName: String): LibretroRom?

    @Query("SELECT * FROM games WHERE serial = :serial LIMIT 1")
    fun findBySerial(serial: String): LibretroRom?
}
