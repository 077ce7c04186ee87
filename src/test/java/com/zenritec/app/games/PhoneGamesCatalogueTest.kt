package com.zenritec.app.games

import android.content.DialogInterface
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputEditText
import com.vibox.play.R
import com.zenritec.app.games.GamesTestEnv.waitUntil
import com.zenritec.app.screens.activities.BrowserGameActivity
import com.zenritec.app.utils.widgets.BootstrapButton
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.GameRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [com.zenritec.app.Device.Network::class]) // the network is up for WorkManager
class PhoneGamesCatalogueTest {
    /**
     * The application context serves both WorkManager and the ROM folder preference.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun setUp() {
        GamesTestEnv.server()
        GamesTestEnv.workManager(context)
    }

    @Test
    fun platformsGamesSearchDetailAndDownload() {
        val folder = GamesTestEnv.romFolder(context)
        // setup() takes the activity through create, start and resume so that its first request
        // can start.
        val activity = Robolectric.buildActivity(BrowserGameActivity::class.java).setup().get()
        fun list() = activity.findViewById<RecyclerView>(R.id.game_platform_rv)

        // Waits for both the three platforms in the adapter and laid-out children, because
        // getChildAt needs views and not only data.
        waitUntil("platforms") { list().adapter?.itemCount == 3 && list().childCount > 0 }
        assertEquals("Game Boy", list().getChildAt(0).findViewById<TextView>(R.id.channelName).text)
        list().getChildAt(0).performClick()

        // The header showing the platform's name and 20 items mark the first page of its games.
        waitUntil("games of Game Boy") { activity.findViewById<TextView?>(R.id.header_title)?.text == "Game Boy" && list().adapter?.itemCount == 20 }
        // Scrolling to the end of the first page loads the last one.
        list().scrollBy(0, 10_000)
        // 25 means the last page added 5 to the first 20.
        waitUntil("page 2") { list().adapter?.itemCount == 25 }
        val search = activity.findViewById<TextInputEditText>(R.id.searchEditText)
        search.setText("nova")
        // Sending IME_ACTION_SEARCH submits the query, and the list must narrow to a single game.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("search result") { list().adapter?.itemCount == 1 && list().childCount == 1 }
        list().getChildAt(0).performClick()

        waitUntil("detail") { activity.findViewById<TextView?>(R.id.titleBanner)?.text == "Nova Adventure" }
        val button = activity.findViewById<BootstrapButton>(R.id.download_game)
        waitUntil("DOWNLOAD") { button.text == "DOWNLOAD" }
        // The click opens a confirmation AlertDialog, and its positive button starts the download.
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The button reading UNINSTALL shows that the download has finished.
        waitUntil("UNINSTALL") { button.text == "UNINSTALL" }
        // The platform's name names the ROM folder, as on the TV.
        val rom = File(folder, "ViPlayGameRoms/Game Boy/Nova Adventure").listFiles()!!.single()
        // single() fails unless exactly one file is in the game's folder; its bytes must equal the
        // server's gb-14.gb.
        assertArrayEquals(GameRoutes.store(GamesTestEnv.server()).roms["gb-14.gb"], rom.readBytes())
    }
}
