/*
 * Checks library indexing end to end under Robolectric. ROM files written into a fresh ROM folder
 * are indexed by the library work, and the game database, reached through an injected
 * MainActivity, is compared with those files. index schedules the sync and waits for it to finish,
 * so each call sees the folder as it is at that moment. Database reads go through io or firstOf,
 * off the main thread.
 */
package com.zenritec.app.lemuroid

import com.zenritec.app.lemuroid.LemuroidTestSupport.app
import com.zenritec.app.lemuroid.LemuroidTestSupport.awaitWork
import com.zenritec.app.lemuroid.LemuroidTestSupport.injectedMainActivity
import com.zenritec.app.lemuroid.LemuroidTestSupport.io
import com.zenritec.app.lemuroid.LemuroidTestSupport.romFolder
import com.zenritec.app.lemuroid.LemuroidTestSupport.writeRom
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.lemuroid.lib.library.db.dao.SystemCount
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import com.zenritec.app.lemuroid.LemuroidTestSupport.firstOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = LemuroidApplication::class)
class LibraryIndexTest {
    private fun index() {
        LemuroidTestSupport.workManager()
        LibraryIndexScheduler.scheduleLibrarySync(app)
        awaitWork(LibraryIndexScheduler.LIBRARY_INDEX_WORK_ID)
    }

    @Test
    fun indexingTheRomFolderFillsTheLibraryAndFollowsItsChanges() {
        val folder = romFolder()
        // The folders mix three systems with a text file and a bios file.
        writeRom(folder, "ViPlayGameRoms/NES/alter_ego.nes")
        writeRom(folder, "ViPlayGameRoms/GBA/My Homebrew.gba")
        val megaDrive = writeRom(folder, "ViPlayGameRoms/Genesis/Some Game.bin")
        writeRom(folder, "ViPlayGameRoms/readme.txt")
        writeRom(folder, "bios/scph5501.bin", "bios")
        index()

        val gameDao = injectedMainActivity().retrogradeDb.gameDao()
        val games = io { gameDao.selectAll() }.associate { it.title to it.systemId }
        // Titles come from the file names, and the Genesis folder maps to system md. readme.txt
        // adds no game.
        assertEquals(mapOf("Alter Ego" to "nes", "My Homebrew" to "gba", "Some Game" to "md"), games)
        // The bios file must end up in the system directory and must not appear among the games.
        assertTrue(File(DirectoriesManager(app).getSystemDirectory(), "scph5501.bin").exists())

        // A second index runs after one ROM is deleted and another added. Some Game must be
        // dropped and uCity added, in the order that selectAll returns.
        megaDrive.delete()
        writeRom(folder, "ViPlayGameRoms/GBC/ucity.gbc")
        index()
        assertEquals(listOf("Alter Ego", "My Homebrew", "uCity"), io { gameDao.selectAll() }.map { it.title })
    }

    @Test
    fun favouritesRecentsAndSystemsFollowTheLibrary() {
        val folder = romFolder()
        writeRom(folder, "GB/tobutobugirl.gbc")
        writeRom(folder, "NES/alter_ego.nes")
        index()
        val activity = injectedMainActivity()
        val gameDao = activity.retrogradeDb.gameDao()
        // The destructuring relies on selectAll returning Alter Ego before Tobu Tobu Girl.
        val (alterEgo, tobu) = io { gameDao.selectAll() }
        activity.gameInteractor.onFavoriteToggle(tobu, true)
        io { runBlocking { activity.gameLaunchTaskHandler.updateGamePlayedTimestamp(alterEgo) } }
        // firstOf waits up to 5 seconds for a non-empty list, so an early empty value does not end
        // the check.
        assertEquals(listOf("Tobu Tobu Girl"), firstOf(gameDao.selectFavorites()) { it.isNotEmpty() }.map { it.title })
        assertEquals(listOf("Alter Ego"), firstOf(gameDao.selectFirstRecents(10)).map { it.title })
        // Only Alter Ego got a played timestamp, so Tobu Tobu Girl is the one game not yet played.
        assertEquals(listOf("Tobu Tobu Girl"), firstOf(gameDao.selectFirstNotPlayed(10)).map { it.title })
        // Counts are per system. tobutobugirl.gbc sits in the GB folder but counts under gbc.
        assertEquals(listOf(SystemCount("gbc", 1), SystemCount("nes", 1)), firstOf(gameDao.selectSystemsWithCount()))
    }
}
