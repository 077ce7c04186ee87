/*
 * Runs the app's background works under Robolectric against a stub server. The works covered are
 * library indexing followed by core downloads, cache cleaning, save sync and channel update. Each
 * test starts a fresh AppServer and prepares files or preferences. It then makes sure WorkManager
 * belongs to this application, enqueues the work, and polls with awaitWork until every matching
 * work has finished. Only then does it check states and files on disk.
 */
package com.zenritec.app.lemuroid

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import com.zenritec.app.lemuroid.LemuroidTestSupport.app
import com.zenritec.app.lemuroid.LemuroidTestSupport.awaitWork
import com.zenritec.app.lemuroid.LemuroidTestSupport.romFolder
import com.zenritec.app.lemuroid.LemuroidTestSupport.workManager
import com.zenritec.app.lemuroid.LemuroidTestSupport.writeRom
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.app.shared.library.CoreUpdateWork
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.lemuroid.app.shared.savesync.SaveSyncWork
import com.zenritec.app.lemuroid.app.shared.storage.cache.CacheCleanerWork
import com.zenritec.app.lemuroid.app.tv.channel.ChannelUpdateWork
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import com.zenritec.app.lemuroid.lib.storage.cache.CacheCleaner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppServer
import stubserver.EmuRoutes
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = LemuroidApplication::class)
class LemuroidWorkersTest {
    private lateinit var server: AppServer

    @Before
    fun start() {
        server = AppServer.start()
    }

    @After
    fun stop() = server.stop()

    /**
     * Path of a core file under DirectoriesManager's cores directory, where the tests look for
     * downloaded cores.
     */
    private fun coreFile(name: String) = File(DirectoriesManager(app).getCoresDirectory(), name)

    @Test
    fun libraryIndexThenFetchesTheCoresOfItsSystemsFromTheServer() {
        // The server is given the NES core's bytes under its file name before indexing starts.
        EmuRoutes.cores(server)["libfceumm_libretro_android.so"] = "nes core".toByteArray()
        writeRom(romFolder(), "NES/alter_ego.nes")
        workManager()
        LibraryIndexScheduler.scheduleLibrarySync(app)
        // Every work under the index's unique name must succeed, and the core file must hold
        // exactly the bytes the server was given.
        val works = awaitWork(LibraryIndexScheduler.LIBRARY_INDEX_WORK_ID)
        assertTrue(works.all { it.state == WorkInfo.State.SUCCEEDED })
        assertEquals("nes core", coreFile("libfceumm_libretro_android.so").readText())
    }

    @Test
    fun coreUpdateFailsWhenTheServerLacksTheCore() {
        // A GBA ROM whose core the server lacks. Among the works under the unique name, the states
        // must be exactly SUCCEEDED and FAILED, and no mGBA core file may exist.
        writeRom(romFolder(), "My Game.gba")
        workManager()
        LibraryIndexScheduler.scheduleLibrarySync(app)
        val states = awaitWork(LibraryIndexScheduler.LIBRARY_INDEX_WORK_ID).map { it.state }
        assertEquals(setOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED), states.toSet())
        assertFalse(coreFile("libmgba_libretro_android.so").exists())
    }

    @Test
    fun cacheCleanerKeepsTheRomCacheUnderTheSettingsSize() {
        // The limit is stored as the string "150". With it, the test expects the older folder to
        // be removed and the recent one kept.
        SharedPreferencesHelper.getSharedPreferences(app).edit().putString("pref_key_max_cache_size", "150").commit()
        val cache = CacheCleaner.getCacheFolder(app)
        // setLastModified(1_000) dates the old file one second after the epoch, making it older
        // than the recent file.
        val old = File(cache, "old").apply { mkdirs(); File(this, "a.iso").writeBytes(ByteArray(100)); File(this, "a.iso").setLastModified(1_000) }
        val recent = File(cache, "recent").apply { mkdirs(); File(this, "b.iso").writeBytes(ByteArray(100)) }
        workManager()
        CacheCleanerWork.enqueueCleanCacheLRU(app)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("CacheCleanerWork").single().state)
        assertFalse(old.exists())
        assertTrue(recent.exists())
    }

    @Test
    fun saveSyncAndChannelUpdateRunThroughTheirInjection() {
        // Both requests are built with no input data and enqueued together. Each must succeed, and
        // each is found by its id.
        val requests = listOf(OneTimeWorkRequestBuilder<SaveSyncWork>().build(), OneTimeWorkRequestBuilder<ChannelUpdateWork>().build())
        workManager().enqueue(requests)
        requests.forEach { assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(id = it.id).single().state) }
    }
}
