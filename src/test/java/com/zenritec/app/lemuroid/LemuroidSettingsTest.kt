/*
 * Drives the phone settings screen of MainActivity through the Compose test rule under
 * Robolectric, and checks that each choice ends up where the app reads it back. Every test starts
 * from openSettings, which binds WorkManager to this application, launches the main activity and
 * taps the settings entry, so each test body begins on the settings list. close ends the scenario
 * after the test. Stored values are checked in three ways: through a fresh SettingsManager,
 * through MainActivity's core selection, or through the input device manager of the binding
 * screens. Activities that the screen starts are only recorded on the shadow application, so the
 * tests build them by hand from the recorded intents.
 */
package com.zenritec.app.lemuroid

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.zenritec.app.lemuroid.LemuroidTestSupport.app
import com.zenritec.app.lemuroid.LemuroidTestSupport.workManager
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.zenritec.app.lemuroid.app.mobile.feature.settings.SettingsManager
import com.zenritec.app.lemuroid.app.shared.settings.StorageFrameworkPickerLauncher
import com.zenritec.app.lemuroid.lib.library.CoreID
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.SystemID
import com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper
import android.view.KeyEvent
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadBindingActivity
import com.zenritec.app.lemuroid.app.mobile.feature.input.GamePadShortcutBindingActivity
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcutType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LemuroidApplication::class)
class LemuroidSettingsTest {
    /**
     * An empty compose rule sets no content of its own. It finds the Compose hierarchy of the
     * activity the scenario launches, so the scenario must be started before any node lookup.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun openSettings() {
        // Runs before the launch so the activity finds a WorkManager bound to this test's
        // application, not the static instance an earlier test left behind.
        workManager()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Leaves every test on the settings list, where the labels below are looked up.
        compose.onNodeWithContentDescription("Settings").performClick()
    }

    @After
    fun close() = scenario.close()

    /**
     * A new SettingsManager is built on each call over SharedPreferencesHelper's preferences for
     * the application. Each assertion therefore reads the stored value at that moment. dagger.Lazy
     * wraps the preferences in the form the constructor takes.
     */
    private fun settingsManager() = SettingsManager(app, dagger.Lazy { SharedPreferencesHelper.getSharedPreferences(app) })

    @Test
    fun generalSettingsAreStoredAndTheRomFolderOpensTheFolderPicker() {
        // The test expects Auto save to start on, so a single tap switches it off.
        compose.onNodeWithText("Auto save").performClick()
        assertFalse(settingsManager().autoSave)
        // performScrollTo brings entries below the visible part of the list into view. The tap
        // opens a choice, and picking None is expected to store the string "none".
        compose.onNodeWithText("Haptic feedback").performScrollTo().performClick()
        compose.onNodeWithText("None").performClick()
        assertEquals("none", settingsManager().hapticFeedbackMode)

        // Tapping ROM folder starts StorageFrameworkPickerLauncher. Robolectric only records that
        // start on the shadow application, so the test builds the launcher itself from the
        // recorded intent.
        compose.onNodeWithText("ROM folder").performScrollTo().performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(StorageFrameworkPickerLauncher::class.java.name, started.component!!.className)
        // The picker opens over the settings (paused) and hands the system picker's folder back; on top again,
        // the setting shows it.
        scenario.moveToState(Lifecycle.State.STARTED)
        // setup() runs create, start and resume. The launcher then starts the system picker for a
        // result, and that intent is read back from its shadow.
        val picker = Robolectric.buildActivity(StorageFrameworkPickerLauncher::class.java, started).setup().get()
        // Any folder Uri will do here. getDir creates the folder, and the Uri's string form is the
        // text the setting must later show.
        val folder = Uri.fromFile(app.getDir("picked", 0))
        // receiveResult hands RESULT_OK, with the folder as data, to the launcher as if the system
        // picker had returned it.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(folder))
        // After passing the result on, the launcher must be finishing.
        assertTrue(picker.isFinishing)
        // Resuming the main activity lets the settings screen show the new folder. The Uri's
        // string form must then be on screen.
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.onNodeWithText(folder.toString()).assertExists()
    }

    @Test
    fun coreSelectionIsKeptPerSystem() {
        // The system list opens first. Tapping Game Boy lists its cores, and mGBA is picked from
        // them.
        compose.onNodeWithText("Core selection").performScrollTo().performClick()
        compose.onNodeWithText("Game Boy").performClick()
        compose.onNodeWithText("mGBA").performClick()
        // The test waits up to 5 seconds for an mGBA node before it reads the stored configuration
        // through the activity.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("mGBA")).fetchSemanticsNodes().isNotEmpty() }
        // Only Game Boy changes. Game Boy Color is a separate system and is expected to keep
        // GAMBATTE without any choice being made.
        scenario.onActivity { activity ->
            assertEquals(CoreID.MGBA, activity.coresSelection.getCoreConfigForSystem(GameSystem.findById(SystemID.GB.dbname)).coreID)
            assertEquals(CoreID.GAMBATTE, activity.coresSelection.getCoreConfigForSystem(GameSystem.findById(SystemID.GBC.dbname)).coreID)
        }
    }

    @Test
    fun biosPageTellsFoundFromMissingFiles() {
        // Writes lynxboot.img into filesDir/system before the page opens, so that file counts as
        // found. scph5501.bin is never written, so it counts as missing.
        java.io.File(app.filesDir, "system").apply { mkdirs() }.resolve("lynxboot.img").writeText("bios")
        compose.onNodeWithText("BIOS").performScrollTo().performClick()
        // The wait ends once scph5501.bin is listed, so positions are only read after that row has
        // appeared.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("scph5501.bin")).fetchSemanticsNodes().isNotEmpty() }
        // Grouping is checked by position. The found file's top edge must lie above the Missing
        // title, and the missing file's top edge below it.
        val found = compose.onNodeWithText("lynxboot.img").fetchSemanticsNode().boundsInRoot.top
        val missingTitle = compose.onNodeWithText("Missing").fetchSemanticsNode().boundsInRoot.top
        assertTrue(found < missingTitle)
        assertTrue(compose.onNodeWithText("scph5501.bin").fetchSemanticsNode().boundsInRoot.top > missingTitle)
    }

    @Test
    fun inputDevicesBindAPadsKeysAndItsShortcuts() {
        // Registers a pad with id 7 and descriptor pad-1. padKey puts id 7 on every event it
        // sends, so the binding screen sees the keys as this pad's.
        val pad = LemuroidTestSupport.gamePad()
        compose.onNodeWithText("Input devices").performScrollTo().performClick()
        compose.onNodeWithText("Customize keys").performClick()
        // The binding screen is built from the intent that the settings screen recorded on the
        // shadow application.
        val bind = Robolectric.buildActivity(GamePadBindingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The release of the press that opened the screen binds nothing; the first key asked for is A: the pad's X
        // now stands for it.
        LemuroidTestSupport.padKey(bind, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B)
        // getBinding for B still returns B, so that release bound nothing.
        assertEquals(KeyEvent.KEYCODE_BUTTON_B, bind.inputDeviceManager.getBinding(pad, KeyEvent.KEYCODE_BUTTON_B))
        // A full press and release of X is sent. Reading X afterwards gives A, the first key the
        // screen asks for.
        LemuroidTestSupport.padKey(bind, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X)
        LemuroidTestSupport.padKey(bind, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X)
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, bind.inputDeviceManager.getBinding(pad, KeyEvent.KEYCODE_BUTTON_X))

        // The entry's label names the shortcut type. It is scrolled into view before the tap.
        compose.onNodeWithText("Shortcut: QUICK_SAVE").performScrollTo().performClick()
        val shortcut = Robolectric.buildActivity(GamePadShortcutBindingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // hold presses every key of the set before releasing any of them, so the screen sees the
        // keys held together.
        fun hold(keys: Set<Int>) {
            keys.forEach { LemuroidTestSupport.padKey(shortcut, KeyEvent.ACTION_DOWN, it) }
            keys.forEach { LemuroidTestSupport.padKey(shortcut, KeyEvent.ACTION_UP, it) }
        }
        // The menu's keys are taken: refused, the screen stays.
        hold(GameShortcutType.MENU.defaultKeys)
        assertFalse(shortcut.isFinishing)
        // Start together with Select is accepted. The screen finishes, and the QUICK_SAVE shortcut
        // of pad-1 must hold exactly these two keys.
        val startAndSelect = setOf(KeyEvent.KEYCODE_BUTTON_START, KeyEvent.KEYCODE_BUTTON_SELECT)
        hold(startAndSelect)
        assertTrue(shortcut.isFinishing)
        // getShortcuts takes the pad's descriptor, the one gamePad set. first throws if no
        // QUICK_SAVE entry was stored.
        assertEquals(startAndSelect, shortcut.inputDeviceManager.getShortcuts("pad-1").first { it.type == GameShortcutType.QUICK_SAVE }.keys)
    }

    @Test
    fun advancedSettingsAreStoredAndSaveSyncIsReportedUnavailable() {
        // Advanced is a sub-page. The Back button later returns to the main list, where Save sync
        // is found.
        compose.onNodeWithText("Advanced").performScrollTo().performClick()
        compose.onNodeWithText("Cache size").performClick()
        compose.onNodeWithText("2048 MB").performClick()
        // 2048 MB is stored in bytes: 2048 × 1024 × 1024 = 2147483648. The literal is a Long
        // because that value is one past Int's maximum.
        assertEquals(2048L * 1024 * 1024, settingsManager().cacheSizeBytes)
        // Load games directly is expected to start on, so one tap turns it off.
        compose.onNodeWithText("Load games directly").performClick()
        assertFalse(settingsManager().allowDirectGameLoad)

        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Save sync").performScrollTo().performClick()
        // Only the message is checked here.
        compose.onNodeWithText("Save sync is not available in this build").assertExists()
    }
}

