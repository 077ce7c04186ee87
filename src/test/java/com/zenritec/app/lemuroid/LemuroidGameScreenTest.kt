/*
 * Runs the NES game screen end to end with Robolectric and Compose tests. Setup starts the stub
 * server, registers an NES core payload under FCEUMM's libretro file name, writes a ROM, runs the
 * library index work to completion and reads back the indexed Game. Tests launch GameActivity or
 * TVGameActivity with that game and a FCEUMM config, then drive touch controls, game menu results,
 * rumble, pad bindings and shortcuts. The emulator view's serialized state records input as
 * entries like key:0:action:keycode;, so the assertions compare that text with the auto-saves and
 * slot saves kept by the states manager.
 */
package com.zenritec.app.lemuroid

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.zenritec.app.lemuroid.LemuroidTestSupport.app
import com.zenritec.app.lemuroid.LemuroidTestSupport.awaitWork
import com.zenritec.app.lemuroid.LemuroidTestSupport.injectedMainActivity
import com.zenritec.app.lemuroid.LemuroidTestSupport.romFolder
import com.zenritec.app.lemuroid.LemuroidTestSupport.workManager
import com.zenritec.app.lemuroid.LemuroidTestSupport.writeRom
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.app.mobile.feature.game.GameActivity
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.lemuroid.lib.core.CoreVariable
import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.library.SystemCoreConfig
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.app.tv.game.TVGameActivity
import com.zenritec.app.lemuroid.app.tv.gamemenu.TVGameMenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppServer
import stubserver.EmuRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = LemuroidApplication::class)
class LemuroidGameScreenTest {
    /**
     * The empty rule launches nothing; it only finds and drives the Compose content of activities
     * the scenarios start.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: AppServer
    private lateinit var game: Game
    private val config = SystemCoreConfig(CoreID.FCEUMM)
    /**
     * Nullable because not every test launches through launchGame; stop closes it only when it is
     * set.
     */
    private var scenario: ActivityScenario<GameActivity>? = null

    @Before
    fun indexAGameAndItsCore() {
        server = AppServer.start()
        // The stub server serves these bytes under FCEUMM's libretro file name, the same name that
        // aMissingCoreIsReported deletes from the app's cores folder.
        EmuRoutes.cores(server)[CoreID.FCEUMM.libretroFileName] = "nes core".toByteArray()
        writeRom(romFolder(), "NES/alter_ego.nes")
        workManager()
        LibraryIndexScheduler.scheduleLibrarySync(app)
        // Blocks until the index work finishes, so the query below sees the game named from
        // alter_ego.nes.
        awaitWork(LibraryIndexScheduler.LIBRARY_INDEX_WORK_ID)
        val db = injectedMainActivity().retrogradeDb
        // first throws if indexing produced no "Alter Ego" row, which fails the setup before any
        // test runs.
        game = LemuroidTestSupport.io { db.gameDao().selectAll().first { it.title == "Alter Ego" } }
    }

    @After
    fun stop() {
        // The stand-in pad has no vibrators: it leaves before the game screen stops its rumble.
        if (padAdded) shadowOf(app.getSystemService(android.hardware.input.InputManager::class.java)).removeInputDevice(7)
        // padAdded keeps tests that used no pad from removing a device that was never added.
        scenario?.close()
        server.stop()
    }

    private fun launchGame(): GameActivity {
        val intent = Intent(app, GameActivity::class.java)
            .putExtra(BaseGameActivity.EXTRA_GAME, game)
            .putExtra(BaseGameActivity.EXTRA_LOAD_SAVE, true)
            .putExtra(BaseGameActivity.EXTRA_SYSTEM_CORE_CONFIG, config)
        // The game is launched for a result so the quit case can read what the game returns.
        scenario = ActivityScenario.launchActivityForResult(intent)
        // The Game menu button appearing is taken as the sign that the screen has finished
        // loading; the wait allows up to 10 seconds.
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Game menu")).fetchSemanticsNodes().isNotEmpty() }
        var activity: GameActivity? = null
        // onActivity hands over the live activity, which is kept so the tests can call its
        // managers and view directly.
        scenario!!.onActivity { activity = it }
        return activity!!
    }

    /**
     * Reads the emulator view's state as text; retroView must already exist, which the wait in
     * launchGame ensures.
     */
    private fun state(activity: GameActivity) = String(activity.retroView!!.serializeState())

    @Test
    fun gameRunsOverTheEmulatorViewWithTouchControlsAndSavesOnPause() {
        val activity = launchGame()
        compose.onNodeWithContentDescription("A").performClick()
        assertTrue(state(activity).contains("key:0:${KeyEvent.ACTION_DOWN}:${KeyEvent.KEYCODE_BUTTON_A};"))
        // Dropping back to STARTED pauses the activity, and the pause must write an auto-save
        // equal to the live state.
        scenario!!.moveToState(Lifecycle.State.STARTED)
        assertEquals(state(activity), String(activity.statesManager.getAutoSave(game, CoreID.FCEUMM)!!.state))
    }

    @Test
    fun gameMenuSavesAndLoadsStateSlotsAndStoresCoreOptionsPerCore() {
        val activity = launchGame()
        compose.onNodeWithContentDescription("Game menu").performClick()
        // Robolectric records the menu start instead of running it, so the test launches the menu
        // itself from the recorded intent.
        val menuIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(GameMenuActivity::class.java.name, menuIntent.component!!.className)

        // The menu: save state, slot 2.
        val menu = ActivityScenario.launchActivityForResult<GameMenuActivity>(menuIntent)
        compose.onNodeWithText("Save state").performClick()
        compose.onNodeWithText("Slot 2").performClick()
        val result = menu.result
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The label is 1-based while the result carries a 0-based index: "Slot 2" yields 1.
        assertEquals(1, result.resultData.getIntExtra(GameMenuActivity.RESULT_SAVE, -1))

        // B is pressed after the menu has answered but before its result is delivered. The slot
        // must hold this later state, so the save is taken when the result arrives, not while the
        // menu was open.
        compose.onNodeWithContentDescription("B").performClick()
        val saved = state(activity)
        shadowOf(activity).receiveResult(menuIntent, Activity.RESULT_OK, result.resultData)
        assertEquals(saved, String(activity.statesManager.getSlotSave(game, CoreID.FCEUMM, 1)!!.state))

        compose.onNodeWithContentDescription("Start").performClick()
        // Start changes the state first, so restoring it from slot index 1 proves the load
        // actually replaced it.
        shadowOf(activity).receiveResult(menuIntent, Activity.RESULT_OK, Intent().putExtra(GameMenuActivity.RESULT_LOAD, 1))
        assertEquals(saved, state(activity))

        val options = arrayListOf(CoreVariable("fceumm_sndquality", "High"))
        shadowOf(activity).receiveResult(menuIntent, Activity.RESULT_OK, Intent().putExtra(GameMenuActivity.RESULT_CORE_OPTIONS, options))
        assertEquals(options, activity.coreVariablesManager.getOptionsForCore(CoreID.FCEUMM))
        // Options are stored per core: FCEUMM receives them and SNES9X stays empty.
        assertTrue(activity.coreVariablesManager.getOptionsForCore(CoreID.SNES9X).isEmpty())

        shadowOf(activity).receiveResult(menuIntent, Activity.RESULT_OK, Intent().putExtra(GameMenuActivity.RESULT_QUIT, true))
        assertTrue(activity.isFinishing)
        // Quitting finishes the game, and the game's own result returns the game under
        // PLAY_GAME_RESULT_GAME.
        assertEquals(game, scenario!!.result.resultData.getSerializableExtra(BaseGameActivity.PLAY_GAME_RESULT_GAME))
    }

    @Test
    fun aCoresRumbleVibratesTheDeviceWhenRumbleIsOn() {
        // Rumble is turned on in settings before launch, through a SettingsManager built on the
        // app's shared preferences helper.
        com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager(app, dagger.Lazy {
            com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper.getSharedPreferences(app)
        }).enableRumble = true
        val activity = launchGame()
        // The stand-in view runs no core: its rumble flow is fed as a core would feed it.
        @Suppress("UNCHECKED_CAST")
        val rumble = com.swordfish.libretrodroid.GLRetroView::class.java.getDeclaredField("rumbleEvents").apply { isAccessible = true }
            .get(activity.retroView) as kotlinx.coroutines.flow.MutableSharedFlow<com.swordfish.libretrodroid.RumbleEvent>
        // Waits until the game screen collects the flow, so the emitted event has a receiver.
        compose.waitUntil(5_000) { rumble.subscriptionCount.value > 0 }
        val vibrator = app.getSystemService(android.os.VibratorManager::class.java).defaultVibrator
        // The vibrator must be idle before the event, so the later wait shows that this event
        // turned it on.
        assertTrue(!shadowOf(vibrator).isVibrating)
        rumble.tryEmit(com.swordfish.libretrodroid.RumbleEvent(0, 0.2f, 0.8f))
        compose.waitUntil(5_000) { shadowOf(vibrator).isVibrating }
    }

    @Test
    fun onTvBackOpensTheTvGameMenuWhichSavesASlotThatLoadStateOffers() {
        // Launched without EXTRA_LOAD_SAVE, so no earlier state is loaded on TV.
        val tv = ActivityScenario.launchActivityForResult<TVGameActivity>(
            Intent(app, TVGameActivity::class.java).putExtra(BaseGameActivity.EXTRA_GAME, game).putExtra(BaseGameActivity.EXTRA_SYSTEM_CORE_CONFIG, config),
        )
        var activity: TVGameActivity? = null
        // The activity is fetched again on each poll until its retroView exists.
        compose.waitUntil(10_000) { tv.onActivity { activity = it }; activity?.retroView != null }
        // On TV a back press must open the TV game menu, recorded as a start for result.
        tv.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        val menuIntent = shadowOf(activity!!).nextStartedActivityForResult.intent
        assertEquals(TVGameMenuActivity::class.java.name, menuIntent.component!!.className)
        val menu = ActivityScenario.launchActivityForResult<TVGameMenuActivity>(menuIntent)
        compose.onNodeWithText("Save state").performClick()
        compose.onNodeWithText("Slot 2").performClick()
        assertEquals(1, menu.result.resultData.getIntExtra(GameMenuActivity.RESULT_SAVE, -1))

        // No input reached the game, yet the saved slot is no empty state: Load state offers it.
        shadowOf(activity!!).receiveResult(menuIntent, Activity.RESULT_OK, menu.result.resultData)
        // The first menu is closed before a second one is opened from the same intent; only then
        // must Load state offer the slot the delivered result saved.
        menu.close()
        val reopened = ActivityScenario.launchActivityForResult<TVGameMenuActivity>(menuIntent)
        compose.onNodeWithText("Load state").performClick()
        compose.onNodeWithText("Slot 2").performClick()
        assertEquals(1, reopened.result.resultData.getIntExtra(GameMenuActivity.RESULT_LOAD, -1))
        tv.close()
    }

    @Test
    fun aMissingCoreIsReported() {
        // Deleting the core file from files/cores makes loading fail, and the screen must show
        // text containing "core is not installed".
        java.io.File(app.filesDir, "cores/${CoreID.FCEUMM.libretroFileName}").delete()
        scenario = ActivityScenario.launch(
            Intent(app, GameActivity::class.java).putExtra(BaseGameActivity.EXTRA_GAME, game).putExtra(BaseGameActivity.EXTRA_SYSTEM_CORE_CONFIG, config),
        )
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("core is not installed", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Set by gamePad and read by stop to decide whether the input device must be removed.
     */
    private var padAdded = false

    private fun gamePad(): android.view.InputDevice = LemuroidTestSupport.gamePad().also { padAdded = true }

    private fun key(activity: GameActivity, action: Int, keyCode: Int) = LemuroidTestSupport.padKey(activity, action, keyCode)

    @Test
    fun gamePadKeysGoThroughTheirBindingsAndShortcutsRefuseConflicts() {
        val pad = gamePad()
        val activity = launchGame()
        // Binds this pad's X to A, so X presses must reach the core as A.
        activity.inputDeviceManager.setBinding(pad, KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_A)
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X)
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X)
        assertTrue(state(activity).contains("key:0:${KeyEvent.ACTION_DOWN}:${KeyEvent.KEYCODE_BUTTON_A};"))

        // A combination another shortcut uses is refused; a free one is kept.
        val menuKeys = com.zenritec.app.lemuroid.app.shared.settings.GameShortcutType.MENU.defaultKeys
        val quickSave = com.zenritec.app.lemuroid.app.shared.settings.GameShortcutType.QUICK_SAVE
        // setShortcut returns false here because these keys already belong to the menu shortcut,
        // and the conflicting combination is not kept.
        assertTrue(!activity.inputDeviceManager.setShortcut("pad-1", com.zenritec.app.lemuroid.app.shared.settings.GameShortcut(quickSave, menuKeys)))
        val startAndSelect = setOf(KeyEvent.KEYCODE_BUTTON_START, KeyEvent.KEYCODE_BUTTON_SELECT)
        assertTrue(activity.inputDeviceManager.setShortcut("pad-1", com.zenritec.app.lemuroid.app.shared.settings.GameShortcut(quickSave, startAndSelect)))

        // Holding start and select now quick-saves the state; L3 and R3 open the game menu.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START)
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_SELECT)
        // Holding both keys fires the quick save, which writes the auto-save, so it must equal the
        // live state.
        assertEquals(state(activity), String(activity.statesManager.getAutoSave(game, CoreID.FCEUMM)!!.state))
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_START)
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_SELECT)
        // Key-down events alone are enough to trigger the menu shortcut.
        menuKeys.forEach { key(activity, KeyEvent.ACTION_DOWN, it) }
        assertEquals(GameMenuActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }
}
