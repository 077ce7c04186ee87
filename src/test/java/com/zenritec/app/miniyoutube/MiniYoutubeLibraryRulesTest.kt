/*
 * Exercises MiniYoutubeDatabase's DAO and its helpers directly, with no server. History keeps one
 * row per URL, ordered by watch time, and search terms are listed newest first and can be removed.
 * Playlists and bookmarks outlive a reset of the database instance, and SectionCache respects its
 * time to live. MiniYoutubeOpenDelegate rejects a changed table, and a changed identity hash stops
 * Room from opening the file. After each test the instance is reset and the file deleted, so every
 * test starts on an empty database.
 */
package com.zenritec.app.miniyoutube

import android.app.Application
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.db.miniyoutube.HistoryEntity
import com.zenritec.app.db.miniyoutube.MiniYoutubeDatabase
import com.zenritec.app.db.miniyoutube.MiniYoutubeDatabase_Impl
import com.zenritec.app.db.miniyoutube.PlaylistBookmarkEntity
import com.zenritec.app.db.miniyoutube.PlaylistEntity
import com.zenritec.app.db.miniyoutube.SearchHistoryEntity
import com.zenritec.app.db.miniyoutube.SectionCache
import com.zenritec.app.ui.MiniYoutubeOpenDelegate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.schabi.newpipe.extractor.stream.StreamInfoItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiniYoutubeLibraryRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = MiniYoutubeDatabase.getInstance(app)
    /**
     * The DAO of the instance opened here; the tests that reset the database open a new one
     * instead of using it.
     */
    private val dao = db.videoDao()

    @After
    fun close() {
        // Resets before deleting, so the next getInstance opens a fresh file.
        MiniYoutubeDatabase.reset()
        app.deleteDatabase(MiniYoutubeDatabase.NAME)
    }

    /**
     * A history row for url with watch time at; the other fields are fixed.
     */
    private fun watched(url: String, at: Long) = HistoryEntity(url, "title $url", "up", "", 1, 60, at)

    @Test
    fun historyKeepsEachVideoOnceLatestFirst() = runBlocking {
        dao.insertHistory(watched("a", 1))
        dao.insertHistory(watched("b", 2))
        // Inserting "a" again with time 3 replaces its first row, so a is listed once, above b at
        // time 2.
        dao.insertHistory(watched("a", 3))
        assertEquals(listOf("a", "b"), dao.observeHistoryEntries().first().map { it.url })
        // positionMs 90 500 is kept as 90 whole seconds, with progress 0.5. watchedAt 4 moves b to
        // the top.
        dao.updateHistoryProgress("b", positionMs = 90_500, progress = 0.5f, watchedAt = 4)
        val b = dao.observeHistoryEntries().first().first()
        assertEquals(listOf("b", 90L, 0.5f), listOf(b.url, b.progressSeconds, b.progressPercent))
        dao.deleteHistoryItem("a")
        // After a is deleted, one row remains.
        assertEquals(1, dao.observeHistoryCount().first())
    }

    @Test
    fun searchHistoryIsNewestFirstAndATermCanBeRemoved() = runBlocking {
        dao.insertSearch(SearchHistoryEntity(query = "musik", timestamp = 1))
        dao.insertSearch(SearchHistoryEntity(query = "berita", timestamp = 2))
        dao.removeSearchTerm("musik")
        // musik is removed and then added again with time 3, so it comes before berita at time 2.
        dao.insertSearch(SearchHistoryEntity(query = "musik", timestamp = 3))
        assertEquals(listOf("musik", "berita"), dao.observeSearchHistory().first().map { it.query })
    }

    @Test
    fun playlistsAndBookmarksAreKeptAcrossRestartsAndABookmarkCanBeRemoved() = runBlocking {
        // insertPlaylist returns the new row id, compared as an Int with the playlist's id below.
        val id = dao.insertPlaylist(PlaylistEntity(name = "Masak"))
        dao.insertPlaylistBookmark(PlaylistBookmarkEntity("http://localhost/playlist?list=1", "Masakan Nusantara", "Dapur Ibu", "", 1))
        dao.insertPlaylistBookmark(PlaylistBookmarkEntity("http://localhost/playlist?list=2", "Musik Santai", "Kabar", "", 2))
        // The instance is dropped and the same file is opened again, as after a restart.
        MiniYoutubeDatabase.reset()
        val reopened = MiniYoutubeDatabase.getInstance(app).videoDao()
        assertEquals(listOf(id.toInt() to "Masak"), reopened.observePlaylists().first().map { it.id to it.name })
        // This removes the bookmark for Masakan Nusantara, leaving Musik Santai.
        reopened.deletePlaylistBookmark(1)
        assertEquals(listOf("Musik Santai"), reopened.observePlaylistBookmarks().first().map { it.title })
    }

    @Test
    fun sectionCacheIsServedWhileFreshAndStaleOnlyOnRequest() = runBlocking {
        val cache = SectionCache(db)
        val item = StreamInfoItem("Video", "http://localhost/watch?v=1", emptyList(), 30, "Up", "u", 5, "1 day ago")
        // Stored at 10 000 with a TTL of 1 000. At 10 500 it is still fresh; at 11 001 get gives
        // null.
        cache.put("trending", listOf(item), ttlMillis = 1000, now = 10_000)
        assertEquals(listOf("Video"), cache.get("trending", now = 10_500)!!.map { it.name })
        assertNull(cache.get("trending", now = 11_001))
        // With allowStale, the entry is still served at 99 000, and the item's duration of 30
        // survives the round trip.
        assertEquals(30L, (cache.get("trending", allowStale = true, now = 99_000)!!.single() as StreamInfoItem).duration)
    }

    @Test
    fun openDelegateValidatesTheSchemaAndTheIdentityHashIsChecked() = runBlocking {
        // The generated Room class gives the path of the open file.
        val path = (db as MiniYoutubeDatabase_Impl).path
        val delegate = MiniYoutubeOpenDelegate(db)
        // The delegate's check on a connection of the open database passes for the real schema.
        assertTrue(db.perform(true, false) { delegate.onValidateSchema(it) }.isValid)
        // After the reset, the file is opened with a plain SQLite driver, outside Room.
        MiniYoutubeDatabase.reset()

        val con = AndroidSQLiteDriver().open(path)
        con.execSQL("DROP TABLE `liked_videos`")
        // liked_videos is rebuilt with only a url column, so it no longer matches what the
        // delegate expects.
        con.execSQL("CREATE TABLE `liked_videos` (`url` TEXT NOT NULL, PRIMARY KEY(`url`))")
        val result = delegate.onValidateSchema(con)
        assertFalse(result.isValid)
        // The message starts with the table name and the columns it expected.
        assertTrue(result.expectedFoundMsg!!.startsWith("liked_videos("))
        // Changes the stored identity hash, so it no longer matches the one the generated class
        // carries.
        con.execSQL("UPDATE room_master_table SET identity_hash = 'other' WHERE id = 42")
        con.close()
        // Opening the file through the generated class then fails with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { MiniYoutubeDatabase_Impl(path) }
        // Without this, runBlocking would return the exception from assertThrows. A JUnit test
        // method has to return nothing.
        Unit
    }
}
