/*
 * Pins down library rules without UI: how a file's system is decided, where saves and states live,
 * and which core each system uses. System detection passes a StorageFile, whose system hint comes
 * from its path, to the libretro metadata provider. Saves and states are compared with files under
 * DirectoriesManager. Core selection is read and changed through CoresSelection over the app's
 * shared preferences.
 */
package com.zenritec.app.lemuroid

import android.net.Uri
import com.zenritec.app.lemuroid.LemuroidTestSupport.app
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.lib.core.CoresSelection
import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.SystemID
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.migration.DesmumeMigrationHandler
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import com.zenritec.app.lemuroid.lib.saves.SavesManager
import com.zenritec.app.lemuroid.lib.saves.StatesManager
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import com.zenritec.app.lemuroid.lib.storage.StorageFile
import com.zenritec.app.lemuroid.lib.storage.StorageFileReader
import com.zenritec.app.lemuroid.metadata.libretrodb.LibretroDBMetadataProvider
import com.zenritec.app.lemuroid.metadata.libretrodb.db.LibretroDBManager
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = LemuroidApplication::class)
class LemuroidRulesTest {
    private val directories = DirectoriesManager(app)
    /**
     * Lazy, so the metadata database is only set up when system is first called.
     */
    private val metadata by lazy { LibretroDBMetadataProvider(LibretroDBManager(app)) }

    private fun system(path: String): String? {
        val name = path.substringAfterLast('/')
        // The size is fixed at 10 and the URI is built from the path; systemFromPath supplies the
        // folder hint that decides shared extensions.
        val file = StorageFile(name, 10, uri = Uri.parse("file:///$path"), path = path, systemID = StorageFileReader.systemFromPath(path))
        return LemuroidTestSupport.io { metadata.retrieveMetadata(file)?.system }
    }

    @Test
    fun systemIsToldByMetadataThenUniqueExtensionThenFolder() {
        assertEquals("md", system("roms/tanglewood.bin")) // the metadata database knows the file
        assertEquals("snes", system("roms/Some Game.sfc")) // an extension only one system uses
        // The same name, Disc.iso, yields psx under a PSX folder and null under roms, so the
        // folder alone breaks the tie.
        assertEquals("psx", system("PSX/Disc.iso")) // a shared extension in a system's folder
        assertNull(system("roms/Disc.iso")) // a shared extension alone tells nothing
        assertNull(system("roms/notes.txt"))
    }

    @Test
    fun savesArePerGameAndStatesPerGameAndCore() {
        val game = Game(fileName = "Zelda.gb", fileUri = "file:///Zelda.gb", title = "Zelda", systemId = "gb", developer = null, coverFrontUrl = null, lastIndexedAt = 0)
        // The save file is the file name without its extension plus .srm: Zelda.gb gives
        // Zelda.srm, one per game.
        assertEquals(File(directories.getSavesDirectory(), "Zelda.srm"), SavesManager(directories).getSaveFile(game))
        val states = StatesManager(directories)
        // States go into a folder per core; a null slot gives the .state file, and slot index 1
        // gives .slot2.
        assertEquals(File(directories.getStatesDirectory(), "gambatte/Zelda.gb.state"), states.getStateFile(game, CoreID.GAMBATTE, null))
        assertEquals(File(directories.getStatesDirectory(), "mgba/Zelda.gb.slot2"), states.getStateFile(game, CoreID.MGBA, 1))
        // The same slot for two cores must give different files, so one core never loads another
        // core's state.
        assertNotEquals(states.getStateFile(game, CoreID.GAMBATTE, 0), states.getStateFile(game, CoreID.MGBA, 0))
        // MAX_STATES itself is out of range, so valid slot indexes lie below it.
        assertThrows(IllegalArgumentException::class.java) { states.getSlotSave(game, CoreID.MGBA, StatesManager.MAX_STATES) }
    }

    @Test
    fun coreIsChosenPerSystem() {
        val prefs = SharedPreferencesHelper.getSharedPreferences(app)
        val selection = CoresSelection(Lazy { prefs }, DesmumeMigrationHandler(directories))
        val gb = GameSystem.findById(SystemID.GB.dbname)
        assertEquals(CoreID.GAMBATTE, selection.getCoreConfigForSystem(gb).coreID)
        selection.updateCoreConfigForSystem(gb, CoreID.MGBA)
        assertEquals(CoreID.MGBA, selection.getCoreConfigForSystem(gb).coreID)
        // Changing the gb core leaves gbc on its default, because the choice is stored per system.
        assertEquals(CoreID.GAMBATTE, selection.getCoreConfigForSystem(GameSystem.findById("gbc")).coreID)
        // SNES9X is not among GB's cores, so the update is rejected.
        assertThrows(IllegalArgumentException::class.java) { selection.updateCoreConfigForSystem(gb, CoreID.SNES9X) }

        val nds = GameSystem.findById(SystemID.NDS.dbname)
        assertEquals(CoreID.MELONDS, selection.getCoreConfigForSystem(nds).coreID)
        // An existing desmume state makes the selection report DESMUME for nds instead of the
        // MELONDS default, through the migration handler passed above.
        File(directories.getStatesDirectory(), "desmume/game.nds.state").apply { parentFile!!.mkdirs(); writeText("s") }
        assertEquals(CoreID.DESMUME, selection.getCoreConfigForSystem(nds).coreID)
    }
}
