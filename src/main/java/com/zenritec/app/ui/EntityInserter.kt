/*
 * Turns library entities into SQL rows on a connection Room provides. createQuery picks the
 * statement for the kind, and bind fills its parameters from the entity's fields in column order.
 * insert runs that statement once. insertAndReturnId then reads the new row's id on the same
 * connection. EntityUpdater deletes subscriptions by URL and updates playlists by id.
 */
package com.zenritec.app.ui

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zenritec.app.db.miniyoutube.HistoryEntity
import com.zenritec.app.db.miniyoutube.LikedVideoEntity
import com.zenritec.app.db.miniyoutube.PlaylistBookmarkEntity
import com.zenritec.app.db.miniyoutube.PlaylistEntity
import com.zenritec.app.db.miniyoutube.SearchHistoryEntity
import com.zenritec.app.db.miniyoutube.SubscriptionEntity
import com.zenritec.app.db.miniyoutube.WatchLaterEntity

/**
 * Room's EntityInsertAdapter of LibraryDao, one [kind] per entity: 1 history, 2 liked video, 3 playlist,
 * 4 playlist bookmark, 5 search, 6 subscription, 7 watch later. Rows keyed by URL replace the row of the same
 * URL (a video watched again moves to the top of the history once).
 */
class EntityInserter(private val kind: Int) {
    private fun createQuery(): String = when (kind) {
        // OR REPLACE removes any row whose key clashes, then inserts the new one in full, so no
        // old column values survive.
        1 -> "INSERT OR REPLACE INTO `history` (`url`,`title`,`uploaderName`,`thumbnailUrl`,`viewCount`,`duration`,`timestamp`,`progressSeconds`,`progressPercent`,`tags`,`category`,`watchCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `liked_videos` (`url`,`title`,`timestamp`) VALUES (?,?,?)"
        // nullif turns an id of 0 into NULL, so SQLite assigns the next rowid; an id of 5 is
        // inserted as 5, and this plain INSERT fails if 5 already exists.
        3 -> "INSERT INTO `playlists` (`id`,`name`,`thumbnailUrl`,`createdAt`) VALUES (nullif(?, 0),?,?,?)"
        4 -> "INSERT OR REPLACE INTO `playlist_bookmarks` (`url`,`title`,`uploaderName`,`thumbnailUrl`,`timestamp`) VALUES (?,?,?,?,?)"
        5 -> "INSERT INTO `search_history` (`id`,`query`,`timestamp`) VALUES (nullif(?, 0),?,?)"
        6 -> "INSERT OR REPLACE INTO `subscriptions` (`url`,`name`,`avatarUrl`,`subscriberCount`,`description`) VALUES (?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `watch_later` (`url`,`title`,`uploaderName`,`thumbnailUrl`,`viewCount`,`duration`,`timestamp`) VALUES (?,?,?,?,?,?,?)"
    }

    /**
     * Parameter numbers start at 1 and follow the column order of the kind's query. The entity's
     * class, not kind, picks the binding, so callers must pair each kind with its entity; an
     * entity of any other class binds nothing.
     */
    private fun bind(st: SQLiteStatement, entity: Any) {
        when (entity) {
            is HistoryEntity -> {
                st.bindText(1, entity.url); st.bindText(2, entity.title); st.bindText(3, entity.uploaderName)
                st.bindText(4, entity.thumbnailUrl); st.bindLong(5, entity.viewCount); st.bindLong(6, entity.duration)
                st.bindLong(7, entity.timestamp); st.bindLong(8, entity.progressSeconds)
                // SQLite stores only long and double numbers, so the percent is widened to double
                // here and watchCount to long.
                st.bindDouble(9, entity.progressPercent.toDouble()); st.bindText(10, entity.tags)
                st.bindText(11, entity.category); st.bindLong(12, entity.watchCount.toLong())
            }
            is LikedVideoEntity -> { st.bindText(1, entity.url); st.bindText(2, entity.title); st.bindLong(3, entity.timestamp) }
            is PlaylistEntity -> {
                // An id of 0 passes through the nullif in the query and becomes a new
                // auto-assigned id.
                st.bindLong(1, entity.id.toLong()); st.bindText(2, entity.name); st.bindText(3, entity.thumbnailUrl)
                st.bindLong(4, entity.createdAt)
            }
            is PlaylistBookmarkEntity -> {
                st.bindText(1, entity.url); st.bindText(2, entity.title); st.bindText(3, entity.uploaderName)
                st.bindText(4, entity.thumbnailUrl); st.bindLong(5, entity.timestamp)
            }
            is SearchHistoryEntity -> { st.bindLong(1, entity.id.toLong()); st.bindText(2, entity.query); st.bindLong(3, entity.timestamp) }
            is SubscriptionEntity -> {
                st.bindText(1, entity.url); st.bindText(2, entity.name); st.bindText(3, entity.avatarUrl)
                st.bindText(4, entity.subscriberCount); st.bindText(5, entity.description)
            }
            is WatchLaterEntity -> {
                st.bindText(1, entity.url); st.bindText(2, entity.title); st.bindText(3, entity.uploaderName)
                st.bindText(4, entity.thumbnailUrl); st.bindLong(5, entity.viewCount); st.bindLong(6, entity.duration)
                st.bindLong(7, entity.timestamp)
            }
        }
    }

    fun insert(connection: SQLiteConnection, entity: Any) {
        // use closes the prepared statement even if binding or step throws; a single step runs the
        // insert.
        connection.prepare(createQuery()).use { st -> bind(st, entity); st.step() }
    }

    fun insertAndReturnId(connection: SQLiteConnection, entity: Any): Long {
        insert(connection, entity)
        // last_insert_rowid is per connection, so it must run on the same connection right after
        // the insert. After a REPLACE it gives the rowid of the newly written row.
        return connection.prepare("SELECT last_insert_rowid()").use { st -> st.step(); st.getLong(0) }
    }
}

/** Room's EntityDeleteOrUpdateAdapter of LibraryDao: 0 deletes a subscription, 1 updates a playlist. */
class EntityUpdater(private val kind: Int) {
    fun handle(connection: SQLiteConnection, entity: Any) {
        // Kind 0 deletes a subscription; any other kind is treated as a playlist update.
        if (kind == 0) {
            entity as SubscriptionEntity
            connection.prepare("DELETE FROM `subscriptions` WHERE `url` = ?").use { st -> st.bindText(1, entity.url); st.step() }
        } else {
            entity as PlaylistEntity
            // The id is both the new value and the WHERE key, so it never changes; if no playlist
            // has that id, nothing is updated.
            connection.prepare("UPDATE `playlists` SET `id` = ?,`name` = ?,`thumbnailUrl` = ?,`createdAt` = ? WHERE `id` = ?").use { st ->
                st.bindLong(1, entity.id.toLong()); st.bindText(2, entity.name); st.bindText(3, entity.thumbnailUrl)
                st.bindLong(4, entity.createdAt); st.bindLong(5, entity.id.toLong()); st.step()
            }
        }
    }
}
