/*
 * Runs the TV front end under Robolectric against a stub server and a ROM folder holding two
 * games. It checks that the home screen lists the games, that a card launches the TV game screen,
 * and that systems, favourites, search and the catalogue entry respond. start indexes the folder
 * through LibraryIndexScheduler and waits for that work before building MainTVActivity, so the
 * screen's first load already sees a filled library. Views are found by walking the window's view
 * tree, and awaitView polls that tree while moving the main looper's clock forward.
 */
package com.zenritec.app.lemuroid

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.zenritec.app.lemuroid.LemuroidTestSupport.app
import com.zenritec.app.lemuroid.LemuroidTestSupport.awaitWork
import com.zenritec.app.lemuroid.LemuroidTestSupport.romFolder
import com.zenritec.app.lemuroid.LemuroidTestSupport.workManager
import com.zenritec.app.lemuroid.LemuroidTestSupport.writeRom
import com.zenritec.app.lemuroid.app.LemuroidApplication
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import com.zenritec.app.lemuroid.app.tv.game.TVGameActivity
import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGamesPlatformFragment
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppServer

@RunWith(RobolectricTestRunner::class)
@Config(application = LemuroidApplication::class, qualifiers = "television")
class LemuroidTvScreensTest {
    /**
     * Started first in start and stopped after each test.
     */
    private lateinit var server: AppServer
    private lateinit var activity: MainTVActivity

    @Before
    fun start() {
        server = AppServer.start()
        // One NES ROM and one GBC ROM, each in a folder named after its system. The titles Alter
        // Ego and uCity checked below are the titles the index gives these files.
        romFolder().also {
            writeRom(it, "NES/alter_ego.nes")
            writeRom(it, "GBC/ucity.gbc")
        }
        workManager()
        // Indexing is scheduled and awaited before the activity is built.
        LibraryIndexScheduler.scheduleLibrarySync(app)
        awaitWork(LibraryIndexScheduler.LIBRARY_INDEX_WORK_ID)
        activity = Robolectric.buildActivity(MainTVActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.stop()

    /**
     * Returns the root followed depth-first by every view below it. A view that is not a ViewGroup
     * ends the recursion.
     */
    private fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun awaitView(text: String): TextView {
        // Polls for up to 10 seconds. startsWith lets a label match when more text follows the
        // given text, and excluding EditText keeps the search box's own text from matching.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // The search waits a moment for typing to stop: the looper's clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            views().filterIsInstance<TextView>().firstOrNull { it !is EditText && it.isShown && it.text.startsWith(text) }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("No view showing $text")
    }

    @Test
    fun homeShowsTheLibraryAndACardPlaysItsGameOnTheTvGameScreen() {
        awaitView("Alter Ego").performClick()
        // The card starts TVGameActivity for a result, and the Game travels as a serializable
        // extra.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(TVGameActivity::class.java.name, intent.component!!.className)
        assertEquals("Alter Ego", (intent.getSerializableExtra(BaseGameActivity.EXTRA_GAME) as Game).title)
    }

    @Test
    fun theHomeComesBackWhenTheScreenIsRecreated() {
        // recreate() destroys and rebuilds the activity. The home screen must list the library
        // again afterwards.
        activity = Robolectric.buildActivity(MainTVActivity::class.java).setup().recreate().get()
        awaitView("Alter Ego")
    }

    @Test
    fun systemsFavoritesSearchAndTheGamesCatalogue() {
        // NES (1) is the system entry followed by its game count.
        awaitView("NES (1)").performClick()
        // A long click on a system's game adds it to the favourites.
        awaitView("Alter Ego").performLongClick()
        // After the long click, Alter Ego must be listed under Favorites.
        views().filterIsInstance<android.widget.Button>().first { it.text == "Favorites" }.performClick()
        awaitView("Alter Ego")

        views().filterIsInstance<android.widget.Button>().first { it.text == "Search" }.performClick()
        awaitView("Search")
        // A partial, lower-case query, ucit, must find uCity.
        views().filterIsInstance<EditText>().first().setText("ucit")
        awaitView("uCity")

        views().filterIsInstance<android.widget.Button>().first { it.text == "Download games" }.performClick()
        // idle runs the main looper's pending work before the fragment check. The nav host's
        // primary fragment must then be the catalogue's platform list.
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is TVBrowseGamesPlatformFragment)
    }
}
