/*
 * Declares every query and write on the games table, plus the SystemCount row shape used for
 * per-system counts. Plain return types run once and block the caller. Flow-returning queries emit
 * a fresh list each time the games table changes.
 */
package com.zenritec.app.lemuroid.lib.library.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.flow.Flow

@Dao
interface GameDao {
    @Query("SELECT * FROM games WHERE id = :id")
    fun selectById(id: Int): Game?

    @Query("SELECT * FROM games WHERE fileUri = :fileUri")
    fun selectByFileUri(fileUri: String): Game?

    @Query("SELECT * FROM games WHERE lastIndexedAt < :lastIndexedAt")
    fun selectByLastIndexedAtLessThan(lastIndexedAt: Long): List<Game>

    /**
     * Titles sort alphabetically, and equal titles put the higher id first, so of two rows titled
     * Tetris with ids 3 and 7, id 7 comes first.
     */
    @Query("SELECT * FROM games ORDER BY title ASC, id DESC")
    fun selectAll(): List<Game>

    @Query("SELECT * FROM games WHERE systemId = :systemId ORDER BY title ASC, id DESC")
    fun selectBySystem(systemId: String): List<Game>

    @Query("SELECT DISTINCT systemId FROM games ORDER BY systemId ASC")
    fun selectSystems(): List<String>

    /**
     * SQLite sorts NULL lowest, so in DESC order, favorites that were never played come after all
     * played ones.
     */
    @Query("SELECT * FROM games WHERE isFavorite = 1 ORDER BY lastPlayedAt DESC LIMIT :limit")
    fun selectFirstFavorites(limit: Int): Flow<List<Game>>

    @Query("SELECT * FROM games WHERE lastPlayedAt IS NOT NULL ORDER BY lastPlayedAt DESC LIMIT :limit")
    fun selectFirstRecents(limit: Int): Flow<List<Game>>

    @Query("SELECT * FROM games WHERE lastPlayedAt IS NULL ORDER BY lastIndexedAt DESC LIMIT :limit")
    fun selectFirstNotPlayed(limit: Int): Flow<List<Game>>

    @Query("SELECT * FROM games WHERE isFavorite = 1 ORDER BY title ASC")
    fun selectFavorites(): Flow<List<Game>>

    @Query("SELECT * FROM games WHERE systemId = :systemId ORDER BY title ASC, id DESC")
    fun selectGamesBySystem(systemId: String): Flow<List<Game>>

    /**
     * The alias count matches the field name in SystemCount, and each row gives one systemId with
     * its number of games.
     */
    @Query("SELECT systemId, COUNT(*) AS count FROM games GROUP BY systemId ORDER BY systemId ASC")
    fun selectSystemsWithCount(): Flow<List<SystemCount>>

    @Query("SELECT COUNT(*) FROM games")
    fun count(): Int

    /**
     * A duplicate fileUri makes the insert throw because of the unique index. The returned list
     * holds the new row ids in input order.
     */
    @Insert
    fun insert(games: List<Game>): List<Long>

    @Update
    fun update(game: Game)

    @Update
    fun update(games: List<Game>)

    @Delete
    fun delete(games: List<Game>)
}

/** A system of the library and how many games it holds. */
data class SystemCount(val systemId: String, val count: Int)
