/*
 * Tests the games catalogue as the TV front end opens it: MainTVActivity under LemuroidApplication
 * with the "television" qualifier. Each test starts the host, clicks the menu button whose text is
 * the catalogue string, and then either walks the screens or jumps straight to a game's detail
 * through the NavController with the arguments that fragment takes. Downloads run as real work on
 * the per-test WorkManager. Results are read from the detail button's text (DOWNLOAD, RESUME,
 * UNINSTALL), from the files under the ROM folder, from unique work names and from the legacy
 * preferences. Menu buttons are found by their text, walking the whole view tree.
 */
package com.zenritec.app.games

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.games.GamesTestEnv.waitUntil
import com.zenritec.app.models.GameList
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity
import stubserver.GameRoutes

/**
 * Here the real LemuroidApplication is created and started by Robolectric, so its start-up is part
 * of every test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.zenritec.app.lemuroid.app.LemuroidApplication::class, qualifiers = "television", shadows = [com.zenritec.app.Device.Network::class])
class TvGamesCatalogueTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private lateinit var server: stubserver.AppServer

    @Before
    fun setUp() {
        // workManager() sets its instance as WorkManager's delegate after the application has
        // started; WorkManager.getInstance(context) in these tests then returns this test's
        // instance.
        server = GamesTestEnv.server()
        GamesTestEnv.workManager(context)
    }

    /**
     * A ViewGroup adds its children's buttons in tree order, and any other view adds itself only
     * if it is a Button; first { } therefore picks the earliest match.
     */
    private fun buttons(v: View): List<Button> =
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: listOfNotNull(v as? Button)

    /** The emulator front end's TV screen with its menu's games catalogue open. */
    private fun startHost(): MainTVActivity {
        // After setup() the menu button is matched against the catalogue string resource, not an
        // id.
        val activity = Robolectric.buildActivity(MainTVActivity::class.java).setup().get()
        buttons(activity.window.decorView).first { it.text == activity.getString(R.string.lemuroid_tv_games_catalogue) }.performClick()
        // Runs what the click posted to the main looper, such as the navigation, before callers
        // look for catalogue views.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * The cast fails if the primary navigation fragment is missing or is not a NavHostFragment.
     */
    private val MainTVActivity.navController
        get() = (supportFragmentManager.primaryNavigationFragment as androidx.navigation.fragment.NavHostFragment).navController

    /** The downloads list's row of [name] (the list also shows the emulator library's own work, unnamed). */
    private fun downloadRow(activity: MainTVActivity, name: String): View? =
        activity.findViewById<RecyclerView?>(R.id.rv_downloads)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            ?.firstOrNull { it.findViewById<TextView>(R.id.tvGameName).text == name }

    /**
     * Goes straight to the detail destination, skipping the platform and game screens: the game is
     * serialized with Gson under "game_data" and the platform name goes under "game_platform".
     */
    private fun detailOf(activity: MainTVActivity, game: GameList, platform: String) {
        activity.navController.navigate(R.id.tvBrowseGameDetailFragment, android.os.Bundle().apply {
            putString("game_data", Gson().toJson(game))
            putString("game_platform", platform)
        })
        // DOWNLOAD is the start state that each caller clicks from.
        waitUntil("detail") { activity.findViewById<Button?>(R.id.tv_game_detail_btn_download)?.text == "DOWNLOAD" }
    }

    /**
     * For example, game("gb-1.gb", "Alpha Adventure") has id "id-gb-1.gb" and URL base +
     * "Games/Rom/gb-1.gb"; the "1", "48 KB" and "" fields are fixed.
     */
    private fun game(file: String, name: String) = GameList("id-$file", name, "1", server.baseUrl() + "Games/Rom/$file", "48 KB", "")

    /** The emulator front end's TV screen opens the catalogue from its menu: platforms, a platform's games, search, detail, download. */
    @Test
    fun fromTheTvFrontEndPlatformsGamesSearchDetailAndDownload() {
        // The folder must be set before the download, since the ROM is written beneath it.
        val folder = GamesTestEnv.romFolder(context)
        val activity = startHost()
        fun grid(id: Int): VerticalGridView = activity.findViewById(id)
        // There are two waits: first the adapter must hold the three platforms, then the grid must
        // have laid out cards for getChildAt(0).
        waitUntil("platforms") { activity.findViewById<VerticalGridView?>(R.id.platform_grid)?.adapter?.itemCount == 3 }
        waitUntil("platform cards") { grid(R.id.platform_grid).childCount > 0 }
        val first = grid(R.id.platform_grid).getChildAt(0) as ImageCardView
        assertEquals("Game Boy", first.titleText)

        first.performClick()
        // 20 is the first page of the platform's games.
        waitUntil("first page of games") { activity.findViewById<VerticalGridView?>(R.id.games_grid)?.adapter?.itemCount == 20 }
        waitUntil("title") { activity.findViewById<TextView>(R.id.tv_title).text == "Game Boy" }

        val search = activity.findViewById<EditText>(R.id.search_edit_text)
        search.setText("star")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The query "star" must leave one game, and then one laid-out card to click.
        waitUntil("search result") { grid(R.id.games_grid).adapter?.itemCount == 1 }
        waitUntil("search card") { grid(R.id.games_grid).childCount == 1 }

        grid(R.id.games_grid).getChildAt(0).performClick()
        waitUntil("detail") { activity.findViewById<TextView?>(R.id.tv_game_detail_title)?.text == "Star Adventure" }
        val button = activity.findViewById<Button>(R.id.tv_game_detail_btn_download)
        waitUntil("download button") { button.text == "DOWNLOAD" }
        // Before any click, the detail's status text reads "Ready to download".
        assertEquals("Ready to download", activity.findViewById<TextView>(R.id.tv_game_detail_status).text)
        button.performClick()
        waitUntil("UNINSTALL") { button.text == "UNINSTALL" }
        // listFiles() is null for a missing folder; isNullOrEmpty fails on both a missing and an
        // empty folder.
        assertFalse(File(folder, "ViPlayGameRoms/Game Boy/Star Adventure").listFiles().isNullOrEmpty())
    }

    /** The platforms screen's back arrow leaves the catalogue for the front end's home; a platform click then can't end the app. */
    @Test
    fun backArrowOfThePlatformsScreenLeavesTheCatalogue() {
        val activity = startHost()
        // The back arrow appearing shows that the platforms screen is up.
        waitUntil("platforms") { activity.findViewById<View?>(R.id.btn_back) != null }
        activity.findViewById<View>(R.id.btn_back).performClick()
        // singleOrNull is null when the fragment manager holds zero fragments or several, so the
        // wait needs TVHomeFragment alone.
        waitUntil("home") { activity.supportFragmentManager.fragments.singleOrNull() is com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment }
        // The catalogue's grid must be gone from the view tree.
        assertEquals(null, activity.findViewById<View?>(R.id.platform_grid))
    }

    @Test
    fun downloadStoresTheRomAndTheDownloadsListShowsIt() {
        val folder = GamesTestEnv.romFolder(context)
        val activity = startHost()
        detailOf(activity, game("gb-1.gb", "Alpha Adventure"), "Game Boy")

        activity.findViewById<Button>(R.id.tv_game_detail_btn_download).performClick()
        val gameFolder = File(folder, "ViPlayGameRoms/Game Boy/Alpha Adventure")
        // The button is looked up again on each poll rather than held.
        waitUntil("UNINSTALL") { activity.findViewById<Button>(R.id.tv_game_detail_btn_download).text == "UNINSTALL" }
        assertArrayEquals(GameRoutes.store(server).roms["gb-1.gb"], gameFolder.listFiles()!!.single().readBytes())
        // The emulator library was asked to re-index.
        val index = com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler.LIBRARY_INDEX_WORK_ID
        // Any work under the re-index unique name, in any state, passes.
        assertFalse(androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork(index).get().isEmpty())

        // Goes to the downloads list directly through the NavController.
        activity.navController.navigate(R.id.tvDownloadManagerFragment)
        waitUntil("download row") { downloadRow(activity, "Alpha Adventure") != null }
        val row = downloadRow(activity, "Alpha Adventure")!!
        // The row is found by its game name, and its status must read "Completed".
        assertEquals("Completed", row.findViewById<TextView>(R.id.tvStatus).text)
    }

    /** A downloaded game reaches the emulator library (the download asks it to re-index) and the front end's home lists it. */
    @Test
    fun aDownloadedGameIsListedOnTheFrontEndHome() {
        // The folder is set for the download even though this test does not read the file.
        GamesTestEnv.romFolder(context)
        val activity = startHost()
        detailOf(activity, game("gb-9.gb", "Island Adventure"), "Game Boy")
        val button = activity.findViewById<Button>(R.id.tv_game_detail_btn_download)
        button.performClick()
        waitUntil("UNINSTALL") { button.text == "UNINSTALL" }

        // The home menu button is found by its text, like the catalogue button.
        buttons(activity.window.decorView).first { it.text == activity.getString(R.string.lemuroid_title_home) }.performClick()
        // Collects the text of every TextView in tree order; each text view is one entry, so a
        // two-line title is a single string.
        fun texts(v: View): List<String> = (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
            ?: listOfNotNull((v as? TextView)?.text?.toString())
        waitUntil("the game and its system on the home") {
            // Both must be present: the game card's "Island Adventure\nGame Boy" and the system
            // entry "Game Boy (1)".
            texts(activity.window.decorView).containsAll(listOf("Island Adventure\nGame Boy", "Game Boy (1)"))
        }
    }

    @Test
    fun downloadsListResumesAPausedDownloadAndHidesIt() {
        GamesTestEnv.romFolder(context)
        // Returns the WorkManager installed in setUp.
        val wm = androidx.work.WorkManager.getInstance(context)
        val url = server.baseUrl() + "Games/Rom/gb-7.gb"
        val request = androidx.work.OneTimeWorkRequestBuilder<com.zenritec.app.utils.workers.GameDownloadWorker>()
            .setInputData(androidx.work.workDataOf("GAME_URL" to url, "FILE_NAME" to "Galaxy Adventure", "DESTINATION_URI" to "/nowhere", "PLATFORM_NAME" to "Game Boy"))
            .addTag("download_queue").addTag("URL||$url").addTag("FILE||Galaxy Adventure").addTag("PLATFORM||Game Boy").build()
        // result.get() waits until the work is stored, so pauseGame, called before the host
        // starts, finds it.
        wm.enqueueUniqueWork("download_game_Galaxy Adventure", androidx.work.ExistingWorkPolicy.REPLACE, request).result.get()
        com.zenritec.app.ui.DownloadStateHelper.pauseGame(context, "download_game_Galaxy Adventure", "Galaxy Adventure")

        val activity = startHost()
        activity.navController.navigate(R.id.tvDownloadManagerFragment)
        fun row() = downloadRow(activity, "Galaxy Adventure")!!
        waitUntil("paused row") { downloadRow(activity, "Galaxy Adventure") != null }
        // A paused row shows its resume button.
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.btnResume).visibility)

        row().findViewById<View>(R.id.btnResume).performClick()
        // The row is looked up again each time because the list rebinds as the state changes.
        waitUntil("resumed and done") { downloadRow(activity, "Galaxy Adventure")?.findViewById<TextView>(R.id.tvStatus)?.text == "Completed" }

        // Remove must drop the row and add the name to the "hidden_game_names" set in the legacy
        // preferences.
        row().findViewById<View>(R.id.btnRemove).performClick()
        waitUntil("hidden") { downloadRow(activity, "Galaxy Adventure") == null }
        val hidden = com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper.getLegacySharedPreferences(context)
            .getStringSet("hidden_game_names", emptySet())!!
        assertEquals(true, "Galaxy Adventure" in hidden)
    }

    @Test
    fun withoutAStorageFolderNothingIsDownloaded() {
        // Clearing the legacy preferences also clears the storage folder setting.
        com.zenritec.app.lemuroid.lib.preferences.SharedPreferencesHelper.getLegacySharedPreferences(context).edit().clear().commit()
        val activity = startHost()
        detailOf(activity, game("gb-8.gb", "Harbor Adventure"), "Game Boy")
        activity.findViewById<Button>(R.id.tv_game_detail_btn_download).performClick()
        // The exact toast text is asserted.
        assertEquals("Please select a storage directory in Settings first", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Zero WorkInfos under the unique name means no work was enqueued.
        assertEquals(0, androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork("download_game_Harbor Adventure").get().size)
    }

    @Test
    fun uninstallDeletesTheRom() {
        val folder = GamesTestEnv.romFolder(context)
        val activity = startHost()
        detailOf(activity, game("gb-2.gb", "Bravo Adventure"), "Game Boy")
        val button = activity.findViewById<Button>(R.id.tv_game_detail_btn_download)
        button.performClick()
        waitUntil("UNINSTALL") { button.text == "UNINSTALL" }

        val index = com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler.LIBRARY_INDEX_WORK_ID
        // Work ids are compared, not counts, so a new re-index request is seen even while the
        // earlier work is still listed.
        fun indexWork() = androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork(index).get().map { it.id }.toSet()
        val before = indexWork()
        // The same button now reads UNINSTALL, and this second click deletes the ROM.
        button.performClick()
        waitUntil("DOWNLOAD again") { button.text == "DOWNLOAD" }
        // The whole game folder must be gone, not only the file.
        assertFalse(File(folder, "ViPlayGameRoms/Game Boy/Bravo Adventure").exists())
        // Deleting the ROM asks the emulator library to re-index.
        waitUntil("re-index") { (indexWork() - before).isNotEmpty() }
    }

    @Test
    fun cancellingAPausedDownloadLeavesNoPartialRom() {
        val folder = GamesTestEnv.romFolder(context)
        // This is the path the download of this game would write to, following the
        // "ViPlayGameRoms/<platform>/<name>" layout seen in the other tests.
        val partial = File(folder, "ViPlayGameRoms/Game Boy/Comet Adventure/Comet Adventure.gb")
        partial.parentFile!!.mkdirs()
        // copyOf(1000) keeps the first 1000 bytes of the stored ROM (zero-padded if the ROM is
        // shorter), so the file is a partial copy.
        partial.writeBytes(GameRoutes.store(server).roms["gb-3.gb"]!!.copyOf(1000))
        val activity = startHost()
        detailOf(activity, game("gb-3.gb", "Comet Adventure"), "Game Boy")
        val button = activity.findViewById<Button>(R.id.tv_game_detail_btn_download)
        // Paused: the work is cancelled with the game in the paused set, the partial file stays.
        button.performClick()
        // The pause comes right after the download starts.
        com.zenritec.app.ui.DownloadStateHelper.pauseGame(context, "download_game_Comet Adventure", "Comet Adventure")
        // UNINSTALL is also accepted, in case the work ended before the pause took effect; the
        // cancel below must reset either way.
        waitUntil("RESUME") { button.text == "RESUME" || button.text == "UNINSTALL" }

        activity.findViewById<Button>(R.id.tv_game_detail_btn_cancel).performClick()
        waitUntil("reset") { button.text == "DOWNLOAD" }
        // Cancelling must delete the game's folder, partial file included.
        assertFalse(partial.parentFile!!.exists())
        val infos = androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork("download_game_Comet Adventure").get()
        // single() also requires exactly one WorkInfo under the name, and it must be CANCELLED.
        assertEquals(WorkInfo.State.CANCELLED, infos.single().state)
    }
}
