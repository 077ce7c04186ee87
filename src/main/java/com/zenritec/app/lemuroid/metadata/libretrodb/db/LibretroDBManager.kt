/*
 * Builds the metadata Room database lazily, on the first access of dbInstance, seeded from the
 * bundled asset. Later accesses share that instance, and a version mismatch recreates the database
 * instead of migrating it.
 */
package com.zenritec.app.lemuroid.metadata.libretrodb.db

import android.content.Context
import androidx.room.Room

/** Opens the shipped metadata database once, on first use. */
class LibretroDBManager(private val context: Context) {
    companion object {
        private const val DB_NAME = "libretro-db"
        const val ASSET_NAME = "libretro-db.sqlite"
    }

    val dbInstance: LibretroDatabase by lazy {
        Room.databaseBuilder(context.applicationContext, LibretroDatabase::class.java, DB_NAME)
            .createFromAsset(ASSET_NAME)
            .fallbackToDestructiveMigration()
            .build()
    }
}
