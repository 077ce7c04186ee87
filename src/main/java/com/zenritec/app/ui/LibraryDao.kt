/*
 * Implements MediaDao over the database with hand-written SQL. Each suspend write or lookup runs
 * its work through DatabaseCalls.perform. Each observe method builds a flow with
 * DatabaseFlows.create, passing the one table its query reads and a block that maps result rows
 * into entities. Inserts, the playlist update and subscription deletion go through shared
 * EntityInserter and EntityUpdater fields, while other deletes and all reads prepare statements
 * inline. Every statement is opened with use, so it is closed when its block ends, even if binding
 * or stepping throws.
 */
package com.zenritec.app.ui

import com.zenritec.app.db.miniyoutube.*
import com.zenritec.app.db.miniyoutube.MiniYoutubeDatabase as Database
import kotlinx.coroutines.flow.Flow as FlowCollector2

class LibraryDao(
    private val database: Database,
) : MediaDao {
    /**
     * Each inserter is built once with the instance and reused for every insert of its entity
     * type.
     */
    private val historyInserter = EntityInserter(1)
    private val likedVideoInserter = EntityInserter(2)
    private val playlistInserter = EntityInserter(3)
    private val bookmarkInserter = EntityInserter(4)
    private val searchInserter = EntityInserter(5)
    private val subscriptionInserter = EntityInserter(6)
    private val watchLaterInserter = EntityInserter(7)
    /**
     * subscriptionDeleter and playlistUpdater are both EntityUpdater; deleteSubscription and
     * updatePlaylist call handle on them with the whole entity.
     */
    private val subscriptionDeleter = EntityUpdater(0)
    private val playlistUpdater = EntityUpdater(1)

    override suspend fun clearHistory() {
        // Writes pass false, true to perform, while the two existence checks pass true, false.
        // With no WHERE clause, every history row is removed.
        DatabaseCalls.perform(database, false, true) { con ->
            con.prepare("DELETE FROM history").use { statement ->
                statement.step()
            }
        }
    }

    override suspend fun insertSubscription(subscription: SubscriptionEntity) {
        DatabaseCalls.perform(database, false, true) { con ->
            subscriptionInserter.insert(con, subscription)
        }
    }

    /**
     * Matches videoId against the url column; if no row matches, the statement still succeeds and
     * changes nothing.
     */
    override suspend fun deleteHistoryItem(videoId: String) {
        DatabaseCalls.perform(database, false, true) { con ->
            con.prepare("DELETE FROM history WHERE url = ?").use { statement ->
                statement.bindText(1, videoId)
                // A DELETE returns no rows, so one step runs it to completion and its Boolean
                // result is ignored.
                statement.step()
            }
        }
    }

    override suspend fun deleteLikedVideo(videoId: String) {
        DatabaseCalls.perform(database, false, true) { con ->
            con.prepare("DELETE FROM liked_videos WHERE url = ?").use { statement ->
                statement.bindText(1, videoId)
                statement.step()
            }
        }
    }

    override suspend fun clearSearchHistory() {
        DatabaseCalls.perform(database, false, true) { con ->
            con.prepare("DELETE FROM search_history").use { statement ->
                statement.step()
            }
        }
    }

    override suspend fun insertLikedVideo(video: LikedVideoEntity) {
        DatabaseCalls.perform(database, false, true) { con ->
            likedVideoInserter.insert(con, video)
        }
    }

    /**
     * Rows come out highest timestamp first; each stepped row is mapped with
     * HistoryEntity.fromStatement, and an empty table gives an empty list.
     */
    override fun observeHistoryEntries(): FlowCollector2<List<HistoryEntity>> =
        DatabaseFlows.create(database, false, arrayOf("history")) { con ->
            con.prepare("SELECT * FROM history ORDER BY timestamp DESC").use { statement ->
                buildList { while (statement.step()) add(HistoryEntity.fromStatement(statement)) }
            }
        }

    /**
     * There is no ORDER BY, so the list order is whatever SQLite returns and callers should not
     * depend on it.
     */
    override fun observeSubscriptions(): FlowCollector2<List<SubscriptionEntity>> =
        DatabaseFlows.create(database, false, arrayOf("subscriptions")) { con ->
            con.prepare("SELECT * FROM subscriptions").use { statement ->
                buildList { while (statement.step()) add(SubscriptionEntity.fromStatement(statement)) }
            }
        }

    override fun observeSearchHistory(): FlowCollector2<List<SearchHistoryEntity>> =
        DatabaseFlows.create(database, false, arrayOf("search_history")) { con ->
            con.prepare("SELECT * FROM search_history ORDER BY timestamp DESC").use { statement ->
                buildList { while (statement.step()) add(SearchHistoryEntity.fromStatement(statement)) }
            }
        }

    /**
     * Unlike the other deletes, this takes the whole entity and hands it to subscriptionDeleter
     * instead of binding a single key in SQL.
     */
    override suspend fun deleteSubscription(subscription: SubscriptionEntity) {
        DatabaseCalls.perform(database, false, true) { con ->
            subscriptionDeleter.handle(con, subscription)
        }
    }

    /**
     * Deletes every search_history row whose query text matches exactly; a term that is not
     * present is not an error.
     */
    override suspend fun removeSearchTerm(query: String) {
        DatabaseCalls.perform(database, false, true) { con ->
            con.prepare("DELETE FROM search_history WHERE query = ?").use { statement ->
                statement.bindText(1, query)
                statement.step()
            }
        }
    }

    /**
     * Matches the table's rowid, not a named column, so playlistId must be the bookmark's rowid
     * value.
     */
    override suspend fun deletePlaylistBookmark(playlistId: Int) {
        DatabaseCalls.perform(database, false, true) { con ->
            con.prepare("DELETE FROM playlist_bookmarks WHERE rowid = ?").use { statement ->
                statement.bindLong(1, playlistId.toLong())
                statement.step()
            }
        }
    }

    /**
     * EXISTS always yields exactly one row holding 0 or 1, so reading column 0 after one step is
     * valid; for example, an unknown videoId reads 0 and returns false.
     */
    override suspend fun isLiked(videoId: String): Boolean =
        DatabaseCalls.perform(database, true, false) { con ->
            con.prepare("SELECT EXISTS(SELECT 1 FROM liked_videos WHERE url = ?)").use { statement ->
                statement.bindText(1, videoId)
                statement.step()
                statement.getLong(0) != 0L
            }
        }

    /**
     * Updates only the history row whose url equals videoId; if none exists, nothing is written,
     * since this never inserts.
     */
    override suspend fun updateHistoryProgress(
        videoId: String,
        positionMs: Long,
        progress: Float,
        watchedAt: Long,
    ) {
        DatabaseCalls.perform(database, false, true) { con ->
            con.prepare("UPDATE history SET progressSeconds = ? / 1000, progressPercent = ?, timestamp = ? WHERE url = ?").use { st ->
                st.bindLong(1, positionMs)
                st.bindDouble(2, progress.toDouble())
                st.bindLong(3, watchedAt)
                st.bindText(4, videoId)
                st.step()
            }
        }
    }

    override fun observeWatchLater(): FlowCollector2<List<WatchLaterEntity>> =
        DatabaseFlows.create(database, false, arrayOf("watch_later")) { con ->
            con.prepare("SELECT * FROM watch_later ORDER BY timestamp DESC").use { statement ->
                buildList { while (statement.step()) add(WatchLaterEntity.fromStatement(statement)) }
            }
        }

    /**
     * COUNT(*) returns one row even on an empty table, so the else branch giving 0 is reached only
     * if step yields no row; the Long is narrowed to Int.
     */
    override fun observeHistoryCount(): FlowCollector2<Int> =
        DatabaseFlows.create(database, false, arrayOf("history")) { con ->
            con.prepare("SELECT COUNT(*) FROM history").use { statement ->
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    override suspend fun insertHistory(entry: HistoryEntity) {
        DatabaseCalls.perform(database, false, true) { con ->
            historyInserter.insert(con, entry)
        }
    }

    override fun observePlaylists(): FlowCollector2<List<PlaylistEntity>> =
        DatabaseFlows.create(database, false, arrayOf("playlists")) { con ->
            con.prepare("SELECT * FROM playlists").use { statement ->
                buildList { while (statement.step()) add(PlaylistEntity.fromStatement(statement)) }
            }
        }

    /**
     * Matches the id column, whereas deletePlaylistBookmark matches rowid.
     */
    override suspend fun deletePlaylist(id: Int) {
        DatabaseCalls.perform(database, false, true) { con ->
            con.prepare("DELETE FROM playlists WHERE id = ?").use { statement ->
                statement.bindLong(1, id.toLong())
                statement.step()
            }
        }
    }

    override fun observeLikedVideos(): FlowCollector2<List<LikedVideoEntity>> =
        DatabaseFlows.create(database, false, arrayOf("liked_videos")) { con ->
            con.prepare("SELECT * FROM liked_videos ORDER BY timestamp DESC").use { statement ->
                buildList { while (statement.step()) add(LikedVideoEntity.fromStatement(statement)) }
            }
        }

    override suspend fun insertSearch(entry: SearchHistoryEntity) {
        DatabaseCalls.perform(database, false, true) { con ->
            searchInserter.insert(con, entry)
        }
    }

    /**
     * Same single-row EXISTS pattern as isLiked, checked against watch_later.
     */
    override suspend fun isInWatchLater(videoId: String): Boolean =
        DatabaseCalls.perform(database, true, false) { con ->
            con.prepare("SELECT EXISTS(SELECT 1 FROM watch_later WHERE url = ?)").use { statement ->
                statement.bindText(1, videoId)
                statement.step()
                statement.getLong(0) != 0L
            }
        }

    /**
     * The only write that returns a value: whatever insertAndReturnId reports for the new playlist
     * row.
     */
    override suspend fun insertPlaylist(playlist: PlaylistEntity): Long =
        DatabaseCalls.perform(database, false, true) { con ->
            playlistInserter.insertAndReturnId(con, playlist)
        }

    override suspend fun updatePlaylist(playlist: PlaylistEntity) {
        DatabaseCalls.perform(database, false, true) { con ->
            playlistUpdater.handle(con, playlist)
        }
    }

    override suspend fun insertPlaylistBookmark(bookmark: PlaylistBookmarkEntity) {
        DatabaseCalls.perform(database, false, true) { con ->
            bookmarkInserter.insert(con, bookmark)
        }
    }

    /**
     * Deletes by url like the other per-video deletes; a missing videoId changes nothing.
     */
    override suspend fun removeFromWatchLater(videoId: String) {
        DatabaseCalls.perform(database, false, true) { con ->
            con.prepare("DELETE FROM watch_later WHERE url = ?").use { statement ->
                statement.bindText(1, videoId)
                statement.step()
            }
        }
    }

    override suspend fun insertWatchLater(item: WatchLaterEntity) {
        DatabaseCalls.perform(database, false, true) { con ->
            watchLaterInserter.insert(con, item)
        }
    }

    override fun observePlaylistBookmarks(): FlowCollector2<List<PlaylistBookmarkEntity>> =
        DatabaseFlows.create(database, false, arrayOf("playlist_bookmarks")) { con ->
            con.prepare("SELECT * FROM playlist_bookmarks").use { statement ->
                buildList { while (statement.step()) add(PlaylistBookmarkEntity.fromStatement(statement)) }
            }
        }

    companion object
}
