/*
 * Declares the Room database that holds the games and datafiles tables at schema version 1 and
 * hands out its three DAOs through abstract accessors, which RetrogradeDatabase_Impl implements.
 */
package com.zenritec.app.lemuroid.lib.library.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zenritec.app.lemuroid.lib.library.db.dao.DataFileDao
import com.zenritec.app.lemuroid.lib.library.db.dao.GameDao
import com.zenritec.app.lemuroid.lib.library.db.dao.GameSearchDao
import com.zenritec.app.lemuroid.lib.library.db.entity.DataFile
import com.zenritec.app.lemuroid.lib.library.db.entity.Game

/** The game library. Its Room implementation is RetrogradeDatabase_Impl (written in Room's generated form). */
@Database(entities = [Game::class, DataFile::class], version = 1, exportSchema = false)
abstract class RetrogradeDatabase : RoomDatabase() {
    companion object {
        const val DB_NAME = "retrograde"
    }

    /**
     * The implementation returns the same DAO instance on every call, so callers can fetch DAOs
     * here freely rather than keeping their own.
     */
    abstract fun gameDao(): GameDao

    abstract fun dataFileDao(): DataFileDao

    abstract fun gameSearchDao(): GameSearchDao
}
