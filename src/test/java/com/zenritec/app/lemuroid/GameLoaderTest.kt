/*
 * Exercises the game loader through a Robolectric GameActivity. Each test writes a ROM into the
 * test ROM folder, inserts a matching Game row into the injected database and collects the
 * loader's state flow for the system's first core config. The first test seeds a core file, save
 * RAM and an auto-save state, then checks that all of them arrive in the final Ready state. The
 * last test checks that loading stops with a typed error when the core file or a BIOS file is
 * absent. The shortcut test drives the external launcher activity instead and inspects the intent
 * it starts.
 */
package com.zenritec.app.lemuroid

import com.zenritec.app.lemuroid.LemuroidTestSupport.app
import com.zenritec.app.lemuroid.LemuroidTestSupport.io
import com.zenritec.app.lemuroid.LemuroidTestSupport.romFolder
import com.zenritec.app.lemuroid.LemuroidTestSupport.writeRom
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.app.mobile.feature.game.GameActivity
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.app.shared.game.ExternalGameLauncherActivity
import com.zenritec.app.lemuroid.lib.game.GameLoader
import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.library.SystemCoreConfig
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.lib.saves.SaveState
import com.zenritec.app.lemuroid.lib.storage.DirectoriesManager
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = LemuroidApplication::class)
class GameLoaderTest {
    /**
     * The activity is only created, not resumed, and serves as the holder of the injected
     * gameLoader and save and state managers the tests call.
     */
    private val activity = Robolectric.buildActivity(GameActivity::class.java).create().get()

    /**
     * Builds a persisted Game for a ROM at a path relative to the ROM folder. The row takes the
     * file's name, its file URI and its name without extension as the title, with lastIndexedAt 0.
     * The returned copy carries the generated id, so lookups by id, such as the launcher's, find
     * this row.
     */
    private fun game(path: String, systemId: String): Game {
        val rom = writeRom(romFolder(), path)
        val game = Game(fileName = rom.name, fileUri = android.net.Uri.fromFile(rom).toString(), title = rom.nameWithoutExtension, systemId = systemId, developer = null, coverFrontUrl = null, lastIndexedAt = 0)
        val gameDao = LemuroidTestSupport.injectedMainActivity().retrogradeDb.gameDao()
        // insert takes a list and returns ids; single() fails the test unless exactly one comes
        // back.
        val id = io { gameDao.insert(listOf(game)) }.single()
        return game.copy(id = id.toInt())
    }

    /**
     * Uses the first core config the system lists and collects the whole flow into a list, so the
     * last element is the final state. runBlocking holds the test until the flow completes or
     * throws, so a GameLoaderException reaches assertThrows directly.
     */
    private fun load(game: Game) = runBlocking {
        val config = GameSystem.findById(game.systemId).systemCoreConfigs.first()
        activity.gameLoader.load(app, game, true, config, false).toList()
    }

    @Test
    fun loadingAGameGathersCoreRomSaveAndStateForTheGameScreen() {
        val game = game("NES/alter_ego.nes", "nes")
        // Only the file's presence under the expected libretro name matters here: four bytes of
        // text are enough for the loader to reach Ready.
        File(DirectoriesManager(app).getCoresDirectory(), "libfceumm_libretro_android.so").writeText("core")
        activity.legacySavesManager.setSaveRAM(game, byteArrayOf(1, 2))
        // The auto-save is keyed by game and core, so it must be written for FCEUMM, the core
        // whose library the Ready state reports.
        activity.statesManager.setAutoSave(game, CoreID.FCEUMM, SaveState(byteArrayOf(3)))

        // The cast fails the test if the final emitted state is anything other than Ready.
        val ready = load(game).last() as GameLoader.LoadingState.Ready
        assertEquals("libfceumm_libretro_android.so", File(ready.gameData.coreLibrary).name)
        assertEquals(listOf("alter_ego.nes"), ready.gameData.gameFiles.files.map { it.name })
        assertArrayEquals(byteArrayOf(1, 2), ready.gameData.saveRAMData)
        assertArrayEquals(byteArrayOf(3), ready.gameData.quickSaveData!!.state)
    }

    @Test
    fun aShortcutLaunchOpensTheGameScreenWithTheSelectedCore() {
        // WorkManager is initialized through the test support before the launcher is created,
        // because Robolectric starts no manifest provider that would do it.
        LemuroidTestSupport.workManager()
        val game = game("gb/tetris.gb", "gb")
        val intent = android.content.Intent(app, ExternalGameLauncherActivity::class.java).putExtra(ExternalGameLauncherActivity.EXTRA_GAME_ID, game.id)
        val launcher = Robolectric.buildActivity(ExternalGameLauncherActivity::class.java, intent).create().get()
        // The launcher is expected to start the game screen with the stored game and the GB config
        // resolved to Gambatte, the default that LemuroidRulesTest also checks.
        val started = LemuroidTestSupport.awaitStartedActivity(launcher)
        assertEquals(GameActivity::class.java.name, started.component!!.className)
        assertEquals(game, started.getSerializableExtra(BaseGameActivity.EXTRA_GAME))
        assertEquals(CoreID.GAMBATTE, (started.getSerializableExtra(BaseGameActivity.EXTRA_SYSTEM_CORE_CONFIG) as SystemCoreConfig).coreID)
    }

    @Test
    fun aMissingCoreOrBiosStopsTheLoading() {
        val gba = game("gba/x.gba", "gba")
        // No GBA core file is written, so the load stops at the core check.
        val missingCore = assertThrows(GameLoader.GameLoaderException::class.java) { load(gba) }
        assertEquals(GameLoader.GameLoaderError.MISSING_CORE, missingCore.error)

        val psx = game("psx/y.iso", "psx")
        // With the PSX core present, the loader passes the core check and stops at the BIOS check,
        // listing the absent file names in details.
        File(DirectoriesManager(app).getCoresDirectory(), "libpcsx_rearmed_libretro_android.so").writeText("core")
        val missingBios = assertThrows(GameLoader.GameLoaderException::class.java) { load(psx) }
        assertEquals(GameLoader.GameLoaderError.MISSING_BIOS, missingBios.error)
        assertEquals(listOf("scph5501.bin"), missingBios.details)
    }
}
