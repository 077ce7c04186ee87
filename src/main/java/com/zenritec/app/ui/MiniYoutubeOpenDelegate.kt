/*
 * Defines the on-disk schema of the MiniYoutubeDatabase_Impl database over an androidx.sqlite
 * connection: nine entity tables plus room_master_table. createAllTables issues the CREATE
 * statements, dropAllTables removes the nine entity tables, and onValidateSchema rebuilds an
 * expected description of each table and compares it, one table at a time, with the value w5b.e.a
 * returns for the live connection. The same table list and column definitions appear in all three
 * places, so a schema change has to be made in each of them together. onOpen passes the connection
 * to database.internalInitInvalidationTracker.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.gm9
import com.zenritec.app.ui.hm9
import androidx.sqlite.SQLiteConnection as tq9
import com.zenritec.app.ui.v5b
import com.zenritec.app.ui.w5b
import com.zenritec.app.db.miniyoutube.MiniYoutubeDatabase_Impl

/**
 * The base class receives schema version 3 and two hash strings; the first string is the same
 * literal that createAllTables writes into room_master_table, so editing one without the other
 * makes them differ.
 */
class MiniYoutubeOpenDelegate(
    val database: MiniYoutubeDatabase_Impl
) : hm9(3, "6b8d858eba00f2fe773e2292a4709e22", "b44a0e81f45a57a14a27119d21eac9f3") {
    /**
     * Every statement uses CREATE TABLE IF NOT EXISTS, so on a database that already has some of
     * these tables those tables and their rows stay unchanged and only the missing ones are
     * created; the column types and NOT NULL flags here have to agree with the v5b entries in
     * onValidateSchema.
     */
    override fun createAllTables(connection: tq9) {
        execSql("CREATE TABLE IF NOT EXISTS `subscriptions` (`url` TEXT NOT NULL, `name` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `subscriberCount` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`url`))", connection)
        // AUTOINCREMENT makes SQLite hand out ids larger than any id the table has ever used, so
        // the id of a deleted playlist is not given to a new one; search_history follows the same
        // rule.
        execSql("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)", connection)
        // With url as the primary key, history holds at most one row per url; a second row with
        // the same url cannot coexist with the first.
        execSql("CREATE TABLE IF NOT EXISTS `history` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `uploaderName` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `viewCount` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `progressSeconds` INTEGER NOT NULL, `progressPercent` REAL NOT NULL, `tags` TEXT NOT NULL, `category` TEXT NOT NULL, `watchCount` INTEGER NOT NULL, PRIMARY KEY(`url`))", connection)
        execSql("CREATE TABLE IF NOT EXISTS `watch_later` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `uploaderName` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `viewCount` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`url`))", connection)
        execSql("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)", connection)
        // The composite key (playlistId, videoUrl) lets one video sit in many playlists but only
        // once in each: rows (1, u) and (2, u) can coexist, while a second (1, u) cannot. There is
        // no foreign key, so SQLite itself does not require playlistId to match a row in
        // playlists.
        execSql("CREATE TABLE IF NOT EXISTS `playlist_items` (`playlistId` INTEGER NOT NULL, `videoUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `uploaderName` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `duration` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `videoUrl`))", connection)
        execSql("CREATE TABLE IF NOT EXISTS `liked_videos` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`url`))", connection)
        execSql("CREATE TABLE IF NOT EXISTS `playlist_bookmarks` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `uploaderName` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`url`))", connection)
        execSql("CREATE TABLE IF NOT EXISTS `section_cache` (`cacheKey` TEXT NOT NULL, `jsonData` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, `ttlMillis` INTEGER NOT NULL, PRIMARY KEY(`cacheKey`))", connection)
        // room_master_table has no NOT NULL constraints and is left out of both dropAllTables and
        // onValidateSchema.
        execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        // Its single row uses the fixed id 42 with INSERT OR REPLACE, so running this again
        // overwrites the stored hash instead of adding a second row.
        execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b8d858eba00f2fe773e2292a4709e22')", connection)
    }

    /**
     * Drops the nine tables that createAllTables creates, in the same order; IF EXISTS skips a
     * missing table instead of raising an error, and room_master_table with its stored hash stays
     * in place.
     */
    override fun dropAllTables(connection: tq9) {
        execSql("DROP TABLE IF EXISTS `subscriptions`", connection)
        execSql("DROP TABLE IF EXISTS `playlists`", connection)
        execSql("DROP TABLE IF EXISTS `history`", connection)
        execSql("DROP TABLE IF EXISTS `watch_later`", connection)
        execSql("DROP TABLE IF EXISTS `search_history`", connection)
        execSql("DROP TABLE IF EXISTS `playlist_items`", connection)
        execSql("DROP TABLE IF EXISTS `liked_videos`", connection)
        execSql("DROP TABLE IF EXISTS `playlist_bookmarks`", connection)
        execSql("DROP TABLE IF EXISTS `section_cache`", connection)
    }

    override fun onCreate(connection: tq9) {
    }

    /**
     * Whenever onOpen runs, the connection goes to database.internalInitInvalidationTracker;
     * onCreate and onPostMigrate do nothing.
     */
    override fun onOpen(connection: tq9) {
        database.internalInitInvalidationTracker(connection)
    }

    /**
     * onPreMigrate only forwards the connection to prepareSchema.
     */
    override fun onPreMigrate(connection: tq9) {
        prepareSchema(connection)
    }

    override fun onPostMigrate(connection: tq9) {
    }

    /**
     * Checks the nine entity tables in a fixed order, subscriptions first and section_cache last,
     * and stops at the first mismatch, returning gm9 with false and a message that names that
     * table, its entity class, the expected description and what was found. For example, if
     * history lacked watchCount, subscriptions and playlists would pass, history would fail, and
     * watch_later onward would never be compared, so the message reports one table even when
     * several differ. Only when all nine match does it return gm9(true, null).
     */
    override fun onValidateSchema(connection: tq9): gm9 {
        // Each v5b lines up with the CREATE statement: the column name, 1 for the key column and 0
        // otherwise, the SQL type, and true where the column is NOT NULL; these entries must track
        // the SQL above.
        val _columnsSubscriptions = mutableMapOf<String, v5b>()
        _columnsSubscriptions.put("url", v5b("url", 1, 1, "TEXT", true, null))
        _columnsSubscriptions.put("name", v5b("name", 0, 1, "TEXT", true, null))
        _columnsSubscriptions.put("avatarUrl", v5b("avatarUrl", 0, 1, "TEXT", true, null))
        _columnsSubscriptions.put("subscriberCount", v5b("subscriberCount", 0, 1, "TEXT", true, null))
        _columnsSubscriptions.put("description", v5b("description", 0, 1, "TEXT", true, null))
        // Both sets are empty and typed Nothing, matching the absence of foreign keys and indices
        // in the CREATE statement.
        val foreignKeysSubscriptions = mutableSetOf<Nothing>()
        val indicesSubscriptions = mutableSetOf<Nothing>()
        val _infoSubscriptions = w5b("subscriptions", _columnsSubscriptions, foreignKeysSubscriptions, indicesSubscriptions)
        // The expected w5b is compared, through its equals, with the value w5b.e.a gives for the
        // same table name on the live connection.
        val _existingSubscriptions = w5b.e.a("subscriptions", connection)
        if (_infoSubscriptions != _existingSubscriptions) {
            // The message starts with the table name and its entity class, then prints both values
            // through their toString, so the expected and found layouts can be read side by side.
            return gm9(false, "subscriptions(com.zenritec.app.db.miniyoutube.SubscriptionEntity).\n" +
                    " Expected:\n" + _infoSubscriptions + "\n" +
                    " Found:\n" + _existingSubscriptions)
        }
        val _columnsPlaylists = mutableMapOf<String, v5b>()
        _columnsPlaylists.put("id", v5b("id", 1, 1, "INTEGER", true, null))
        _columnsPlaylists.put("name", v5b("name", 0, 1, "TEXT", true, null))
        _columnsPlaylists.put("thumbnailUrl", v5b("thumbnailUrl", 0, 1, "TEXT", true, null))
        _columnsPlaylists.put("createdAt", v5b("createdAt", 0, 1, "INTEGER", true, null))
        val foreignKeysPlaylists = mutableSetOf<Nothing>()
        val indicesPlaylists = mutableSetOf<Nothing>()
        val _infoPlaylists = w5b("playlists", _columnsPlaylists, foreignKeysPlaylists, indicesPlaylists)
        val _existingPlaylists = w5b.e.a("playlists", connection)
        if (_infoPlaylists != _existingPlaylists) {
            return gm9(false, "playlists(com.zenritec.app.db.miniyoutube.PlaylistEntity).\n" +
                    " Expected:\n" + _infoPlaylists + "\n" +
                    " Found:\n" + _existingPlaylists)
        }
        // history's twelve columns include progressPercent, the only REAL column in the schema;
        // its v5b type has to stay REAL to agree with the CREATE statement.
        val _columnsHistory = mutableMapOf<String, v5b>()
        _columnsHistory.put("url", v5b("url", 1, 1, "TEXT", true, null))
        _columnsHistory.put("title", v5b("title", 0, 1, "TEXT", true, null))
        _columnsHistory.put("uploaderName", v5b("uploaderName", 0, 1, "TEXT", true, null))
        _columnsHistory.put("thumbnailUrl", v5b("thumbnailUrl", 0, 1, "TEXT", true, null))
        _columnsHistory.put("viewCount", v5b("viewCount", 0, 1, "INTEGER", true, null))
        _columnsHistory.put("duration", v5b("duration", 0, 1, "INTEGER", true, null))
        _columnsHistory.put("timestamp", v5b("timestamp", 0, 1, "INTEGER", true, null))
        _columnsHistory.put("progressSeconds", v5b("progressSeconds", 0, 1, "INTEGER", true, null))
        _columnsHistory.put("progressPercent", v5b("progressPercent", 0, 1, "REAL", true, null))
        _columnsHistory.put("tags", v5b("tags", 0, 1, "TEXT", true, null))
        _columnsHistory.put("category", v5b("category", 0, 1, "TEXT", true, null))
        _columnsHistory.put("watchCount", v5b("watchCount", 0, 1, "INTEGER", true, null))
        val foreignKeysHistory = mutableSetOf<Nothing>()
        val indicesHistory = mutableSetOf<Nothing>()
        val _infoHistory = w5b("history", _columnsHistory, foreignKeysHistory, indicesHistory)
        val _existingHistory = w5b.e.a("history", connection)
        if (_infoHistory != _existingHistory) {
            return gm9(false, "history(com.zenritec.app.db.miniyoutube.HistoryEntity).\n" +
                    " Expected:\n" + _infoHistory + "\n" +
                    " Found:\n" + _existingHistory)
        }
        val _columnsWatchLater = mutableMapOf<String, v5b>()
        _columnsWatchLater.put("url", v5b("url", 1, 1, "TEXT", true, null))
        _columnsWatchLater.put("title", v5b("title", 0, 1, "TEXT", true, null))
        _columnsWatchLater.put("uploaderName", v5b("uploaderName", 0, 1, "TEXT", true, null))
        _columnsWatchLater.put("thumbnailUrl", v5b("thumbnailUrl", 0, 1, "TEXT", true, null))
        _columnsWatchLater.put("viewCount", v5b("viewCount", 0, 1, "INTEGER", true, null))
        _columnsWatchLater.put("duration", v5b("duration", 0, 1, "INTEGER", true, null))
        _columnsWatchLater.put("timestamp", v5b("timestamp", 0, 1, "INTEGER", true, null))
        val foreignKeysWatchLater = mutableSetOf<Nothing>()
        val indicesWatchLater = mutableSetOf<Nothing>()
        val _infoWatchLater = w5b("watch_later", _columnsWatchLater, foreignKeysWatchLater, indicesWatchLater)
        val _existingWatchLater = w5b.e.a("watch_later", connection)
        if (_infoWatchLater != _existingWatchLater) {
            return gm9(false, "watch_later(com.zenritec.app.db.miniyoutube.WatchLaterEntity).\n" +
                    " Expected:\n" + _infoWatchLater + "\n" +
                    " Found:\n" + _existingWatchLater)
        }
        val _columnsSearchHistory = mutableMapOf<String, v5b>()
        _columnsSearchHistory.put("id", v5b("id", 1, 1, "INTEGER", true, null))
        _columnsSearchHistory.put("query", v5b("query", 0, 1, "TEXT", true, null))
        _columnsSearchHistory.put("timestamp", v5b("timestamp", 0, 1, "INTEGER", true, null))
        val foreignKeysSearchHistory = mutableSetOf<Nothing>()
        val indicesSearchHistory = mutableSetOf<Nothing>()
        val _infoSearchHistory = w5b("search_history", _columnsSearchHistory, foreignKeysSearchHistory, indicesSearchHistory)
        val _existingSearchHistory = w5b.e.a("search_history", connection)
        if (_infoSearchHistory != _existingSearchHistory) {
            return gm9(false, "search_history(com.zenritec.app.db.miniyoutube.SearchHistoryEntity).\n" +
                    " Expected:\n" + _infoSearchHistory + "\n" +
                    " Found:\n" + _existingSearchHistory)
        }
        val _columnsPlaylistItems = mutableMapOf<String, v5b>()
        // playlist_items is the only table with a two-column key: playlistId gets key position 1
        // and videoUrl position 2, following the order in PRIMARY KEY(playlistId, videoUrl), so
        // reordering the key in SQL means swapping these numbers as well.
        _columnsPlaylistItems.put("playlistId", v5b("playlistId", 1, 1, "INTEGER", true, null))
        _columnsPlaylistItems.put("videoUrl", v5b("videoUrl", 2, 1, "TEXT", true, null))
        _columnsPlaylistItems.put("title", v5b("title", 0, 1, "TEXT", true, null))
        _columnsPlaylistItems.put("uploaderName", v5b("uploaderName", 0, 1, "TEXT", true, null))
        _columnsPlaylistItems.put("thumbnailUrl", v5b("thumbnailUrl", 0, 1, "TEXT", true, null))
        _columnsPlaylistItems.put("duration", v5b("duration", 0, 1, "INTEGER", true, null))
        _columnsPlaylistItems.put("addedAt", v5b("addedAt", 0, 1, "INTEGER", true, null))
        val foreignKeysPlaylistItems = mutableSetOf<Nothing>()
        val indicesPlaylistItems = mutableSetOf<Nothing>()
        val _infoPlaylistItems = w5b("playlist_items", _columnsPlaylistItems, foreignKeysPlaylistItems, indicesPlaylistItems)
        val _existingPlaylistItems = w5b.e.a("playlist_items", connection)
        if (_infoPlaylistItems != _existingPlaylistItems) {
            return gm9(false, "playlist_items(com.zenritec.app.db.miniyoutube.PlaylistItemEntity).\n" +
                    " Expected:\n" + _infoPlaylistItems + "\n" +
                    " Found:\n" + _existingPlaylistItems)
        }
        val _columnsLikedVideos = mutableMapOf<String, v5b>()
        _columnsLikedVideos.put("url", v5b("url", 1, 1, "TEXT", true, null))
        _columnsLikedVideos.put("title", v5b("title", 0, 1, "TEXT", true, null))
        _columnsLikedVideos.put("timestamp", v5b("timestamp", 0, 1, "INTEGER", true, null))
        val foreignKeysLikedVideos = mutableSetOf<Nothing>()
        val indicesLikedVideos = mutableSetOf<Nothing>()
        val _infoLikedVideos = w5b("liked_videos", _columnsLikedVideos, foreignKeysLikedVideos, indicesLikedVideos)
        val _existingLikedVideos = w5b.e.a("liked_videos", connection)
        if (_infoLikedVideos != _existingLikedVideos) {
            return gm9(false, "liked_videos(com.zenritec.app.db.miniyoutube.LikedVideoEntity).\n" +
                    " Expected:\n" + _infoLikedVideos + "\n" +
                    " Found:\n" + _existingLikedVideos)
        }
        val _columnsPlaylistBookmarks = mutableMapOf<String, v5b>()
        _columnsPlaylistBookmarks.put("url", v5b("url", 1, 1, "TEXT", true, null))
        _columnsPlaylistBookmarks.put("title", v5b("title", 0, 1, "TEXT", true, null))
        _columnsPlaylistBookmarks.put("uploaderName", v5b("uploaderName", 0, 1, "TEXT", true, null))
        _columnsPlaylistBookmarks.put("thumbnailUrl", v5b("thumbnailUrl", 0, 1, "TEXT", true, null))
        _columnsPlaylistBookmarks.put("timestamp", v5b("timestamp", 0, 1, "INTEGER", true, null))
        val foreignKeysPlaylistBookmarks = mutableSetOf<Nothing>()
        val indicesPlaylistBookmarks = mutableSetOf<Nothing>()
        val _infoPlaylistBookmarks = w5b("playlist_bookmarks", _columnsPlaylistBookmarks, foreignKeysPlaylistBookmarks, indicesPlaylistBookmarks)
        val _existingPlaylistBookmarks = w5b.e.a("playlist_bookmarks", connection)
        if (_infoPlaylistBookmarks != _existingPlaylistBookmarks) {
            return gm9(false, "playlist_bookmarks(com.zenritec.app.db.miniyoutube.PlaylistBookmarkEntity).\n" +
                    " Expected:\n" + _infoPlaylistBookmarks + "\n" +
                    " Found:\n" + _existingPlaylistBookmarks)
        }
        // section_cache is the last table checked, so reaching this comparison means the other
        // eight already matched.
        val _columnsSectionCache = mutableMapOf<String, v5b>()
        _columnsSectionCache.put("cacheKey", v5b("cacheKey", 1, 1, "TEXT", true, null))
        _columnsSectionCache.put("jsonData", v5b("jsonData", 0, 1, "TEXT", true, null))
        _columnsSectionCache.put("fetchedAt", v5b("fetchedAt", 0, 1, "INTEGER", true, null))
        _columnsSectionCache.put("ttlMillis", v5b("ttlMillis", 0, 1, "INTEGER", true, null))
        val foreignKeysSectionCache = mutableSetOf<Nothing>()
        val indicesSectionCache = mutableSetOf<Nothing>()
        val _infoSectionCache = w5b("section_cache", _columnsSectionCache, foreignKeysSectionCache, indicesSectionCache)
        val _existingSectionCache = w5b.e.a("section_cache", connection)
        if (_infoSectionCache != _existingSectionCache) {
            return gm9(false, "section_cache(com.zenritec.app.db.miniyoutube.SectionCacheEntity).\n" +
                    " Expected:\n" + _infoSectionCache + "\n" +
                    " Found:\n" + _existingSectionCache)
        }
        return gm9(true, null)
    }
}
