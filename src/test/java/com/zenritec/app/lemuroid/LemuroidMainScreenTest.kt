/*
 * Drives the emulator front end's main Compose screen. Setup writes an NES ROM and a GBC ROM,
 * launches MainActivity and taps Rescan library, then waits until the indexed games show. Tests
 * browse by system, search, and use a game's long-press menu to add a favorite, pin a shortcut or
 * restart. They read the launch intent that the screen records when a game is played.
 */
package com.zenritec.app.lemuroid

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.zenritec.app.lemuroid.LemuroidTestSupport.io
import com.zenritec.app.lemuroid.LemuroidTestSupport.romFolder
import com.zenritec.app.lemuroid.LemuroidTestSupport.workManager
import com.zenritec.app.lemuroid.LemuroidTestSupport.writeRom
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.app.mobile.feature.game.GameActivity
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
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

@RunWith(RobolectricTestRunner::class)
@Config(application = LemuroidApplication::class)
class LemuroidMainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: AppServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        server = AppServer.start()
        workManager()
        romFolder().also {
            writeRom(it, "NES/alter_ego.nes")
            writeRom(it, "GBC/ucity.gbc")
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // The top bar's rescan indexes the ROM folder; the home's discover row then shows the new games.
        compose.onNodeWithContentDescription("Rescan library").performClick()
        // Every test starts from this populated home, since setup only returns once the title is
        // on screen.
        waitForText("Alter Ego")
    }

    @After
    fun stop() {
        scenario.close()
        server.stop()
    }

    /**
     * Polls the semantics tree for up to 15 seconds until some node's text matches exactly.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun systemsListTheirGamesAndSearchFindsByTitle() {
        compose.onNodeWithText("Systems").performClick()
        waitForText("NES")
        compose.onNodeWithText("NES").performClick()
        waitForText("Alter Ego")
        compose.onNodeWithContentDescription("Back").assertExists()

        compose.onNodeWithText("Search").performClick()
        // The query "ucit" differs in case from "uCity" and is only its start, so search must
        // match part of the title and ignore case.
        compose.onNodeWithTag("lemuroid_search_field").performTextInput("ucit")
        waitForText("uCity")
    }

    @Test
    fun contextActionsAddAFavoriteAndAClickPlaysTheGame() {
        compose.onNodeWithText("Alter Ego").performTouchInput { longClick() }
        compose.onNodeWithText("Add to favorites").performClick()
        // The unmerged tree is searched because the Favorites label sits inside a node whose
        // semantics are merged.
        compose.onNodeWithText("Favorites", useUnmergedTree = true).assertExists()
        val db = activityDb()
        // The favorite flag is written asynchronously, so the database is polled until the row
        // shows it.
        compose.waitUntil(10_000) { io { db.gameDao().selectAll().any { it.title == "Alter Ego" && it.isFavorite } } }

        // Index 0 is taken because more than one node can show "Favorites" once a favorite exists.
        compose.onAllNodes(hasText("Favorites"))[0].performClick()
        waitForText("Alter Ego")
        compose.onNodeWithText("Alter Ego").performClick()
        compose.waitUntil(10_000) { startedIntent() != null }
        val intent = startedIntent()!!
        assertEquals(GameActivity::class.java.name, intent.component!!.className)
        assertEquals("Alter Ego", (intent.getSerializableExtra(BaseGameActivity.EXTRA_GAME) as Game).title)
        // A plain click must ask the game to load its save.
        assertTrue(intent.getBooleanExtra(BaseGameActivity.EXTRA_LOAD_SAVE, false))
    }

    @Test
    fun aShortcutIsPinnedAndRestartPlaysWithoutTheSave() {
        compose.onNodeWithText("Alter Ego").performTouchInput { longClick() }
        compose.onNodeWithText("Create shortcut").performClick()
        val shortcuts = LemuroidTestSupport.app.getSystemService(android.content.pm.ShortcutManager::class.java)
        // Pinning completes asynchronously, so the shortcut manager is polled for the game's
        // label.
        compose.waitUntil(10_000) { shortcuts.pinnedShortcuts.any { it.shortLabel == "Alter Ego" } }

        compose.onNodeWithText("Alter Ego").performTouchInput { longClick() }
        compose.onNodeWithText("Restart").performClick()
        compose.waitUntil(10_000) { startedIntent() != null }
        // The default of true means an absent extra fails the check, so Restart must pass false
        // explicitly.
        assertEquals(false, startedIntent()!!.getBooleanExtra(BaseGameActivity.EXTRA_LOAD_SAVE, true))
    }

    /**
     * Caches the first recorded start, because nextStartedActivityForResult removes it from the
     * shadow's queue and a second read would return null.
     */
    private var started: android.content.Intent? = null

    private fun startedIntent(): android.content.Intent? {
        if (started == null) scenario.onActivity { started = shadowOf(it).nextStartedActivityForResult?.intent }
        return started
    }

    private fun activityDb(): com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase {
        var db: com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase? = null
        // onActivity runs on the main thread, so the database is captured into a local and
        // returned afterwards.
        scenario.onActivity { db = it.retrogradeDb }
        return db!!
    }
}
