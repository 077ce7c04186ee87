/*
 * Declares the Room database over the single games table of LibretroRom rows at schema version 1,
 * whose lookups are reached only through gameDao.
 */
package com.zenritec.app.lemuroid.metadata.libretrodb.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zenritec.app.lemuroid.metadata.libretrodb.db.dao.GameDao
import com.zenritec.app.lemuroid.metadata.libretrodb.db.entity.LibretroRom

/** The game metadata database the app ships (assets/libretro-db.sqlite). */
@Database(entities = [LibretroRom::class], version = 1, exportSchema = false)
abstract class LibretroDatabase : RoomDatabase() {
    abstract fun gameDao(): GameDao
}
