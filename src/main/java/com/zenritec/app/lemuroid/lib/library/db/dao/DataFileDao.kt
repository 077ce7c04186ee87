/*
 * Declares the reads and batch writes on the datafiles table, whose rows point to their game
 * through gameId.
 */
package com.zenritec.app.lemuroid.lib.library.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenritec.app.lemuroid.lib.library.db.entity.DataFile

@Dao
interface DataFileDao {
    @Query("SELECT * FROM datafiles WHERE gameId = :gameId")
    fun selectDataFilesForGame(gameId: Int): List<DataFile>

    @Query("SELECT * FROM datafiles WHERE lastIndexedAt < :lastIndexedAt")
    fun selectByLastIndexedAtLessThan(lastIndexedAt: Long): List<DataFile>

    /**
     * REPLACE overwrites a row only when the id already exists; an id of 0 is sent as NULL, so
     * that row is added as a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dataFiles: List<DataFile>)

    @Delete
    fun delete(dataFiles: List<DataFile>)
}
