package com.zenritec.app.db.miniyoutube

import android.content.Context
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The local library of the mini-YouTube screens (history, search history, subscriptions, playlists,
 * bookmarks, watch later, liked videos, section cache), in the file miniyoutube.db, kept across restarts.
 * One connection, used by one caller at a time; every write tells the open queries ([observe]) to run again.
 */
abstract class MiniYoutubeDatabase {
    abstract fun videoDao(): MediaDao

    /** The file of the database. */
    abstract val path: String

    internal abstract val connection: SQLiteConnection
    private val lock = Mutex()
    private val writes = MutableStateFlow(0L)

    /** Room's DBUtil.performSuspending: runs [block] on the connection, in a transaction if [inTransaction]. */
    suspend fun <T> perform(readOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> T): T =
        withContext(Dispatchers.IO) {
            val result = lock.withLock {
                if (!inTransaction) return@withLock block(connection)
                connection.execSQL(if (readOnly) "BEGIN DEFERRED TRANSACTION" else "BEGIN IMMEDIATE TRANSACTION")
                try {
                    block(connection).also { connection.execSQL("END TRANSACTION") }
                } catch (e: Throwable) {
                    connection.execSQL("ROLLBACK TRANSACTION")
                    throw e
                }
            }
            if (!readOnly) writes.value++
            result
        }

    /** Room's createFlow: the result of [block] now and again after each write. */
    fun <T> observe(tables: Array<String>, block: (SQLiteConnection) -> T): Flow<T> =
        writes.map { perform(true, false, block) }.conflate().distinctUntilChanged()

    fun close() = connection.close()

    companion object {
        const val NAME = "miniyoutube.db"

        @Volatile
        private var instance: MiniYoutubeDatabase? = null

        /** The open database of the app's data folder (opened again if the folder changed). */
        fun getInstance(context: Context): MiniYoutubeDatabase {
            val path = context.applicationContext.getDatabasePath(NAME).path
            return instance?.takeIf { it.path == path } ?: synchronized(this) {
                instance?.takeIf { it.path == path } ?: MiniYoutubeDatabase_Impl(path).also { instance?.close(); instance = it }
            }
        }

        /** Forgets the open instance (closing it), as a process restart would. */
        fun reset() = synchronized(this) {
            instance?.close()
            instance = null
        }
    }
}
