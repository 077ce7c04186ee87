package com.zenritec.app.lemuroid.lib.library.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.zenritec.app.lemuroid.lib.library.db.entity.Game

@Dao
interface GameSearchDao {
    /** Games whose title or file name holds the query, favourites first. */
    @Query("SELECT * FROM games WHERE title LIKE '%' || :query || '%' OR fileName LIKE '%' || :query || '%' ORDER BY isFavorite DESC, title ASC")
    fun search(query: String): List<Game>
}
