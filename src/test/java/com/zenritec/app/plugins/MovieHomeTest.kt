/*
 * Robolectric tests of the Movies tab's source rows, recent-history row and source picker, with
 * history written to secure storage under "moviePosState" before MovieScreens starts the app. Rows
 * are found by their label text and their card titles are read from laid-out children, so texts()
 * is called to lay the screen out before rows are read. Each test creates its own MovieScreens and
 * stops it in finally, so plugins and the session are torn down even when an assertion fails.
 */
package com.zenritec.app.plugins

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.MainActivity
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.plugin.api.MediaState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The Movies tab: the active source's rows, the recent-history row and its removal, the source picker. */
@RunWith(RobolectricTestRunner::class)
class MovieHomeTest {
    /**
     * This is the same secure storage the app reads its history from, opened with an empty options
     * map.
     */
    private val storage = FlutterSecureStorage(ApplicationProvider.getApplicationContext(), emptyMap())

    /**
     * Only the id, the title, the played-at time and the source change; the other MediaState
     * fields are fixed, and the source defaults to the installed plugin's id.
     */
    private fun played(id: String, title: String, at: Long, source: String = "stub.movies.site") =
        MediaState(id, 1, 5_000, null, null, title, "http://localhost/$id.jpg", at, source)

    /** The titles of the home row labelled [label]. */
    private fun row(fragment: MovieFragment, label: String): RecyclerView? {
        // Returns the inner list of the first laid-out row labelled [label], or null when no such
        // row is on screen.
        val rows = fragment.binding!!.movieDataRv
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i)
            if (row.findViewById<TextView>(R.id.movie_item_label).text == label) return row.findViewById(R.id.movie_item_rv)
        }
        return null
    }

    /**
     * A null list passes through, so a missing row compares unequal to any list of titles.
     */
    private fun titles(list: RecyclerView?) = list?.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.channelName).text.toString() }
    }

    @Test
    fun moviesTabShowsTheSourceRowsAndTheRecentRowNewestFirst() {
        // Two entries belong to stub.movies.site (at 100 and 200) and one belongs to
        // another.source (at 300), so the row must leave out the third and show the others newest
        // first.
        storage.write("moviePosState", Gson().toJson(listOf(played("m2", "Iron Valley", 100), played("m3", "Night Courier", 200),
            played("m4", "Quiet Orchard", 300, source = "another.source"))))
        val app = MovieScreens("rina.movies@example.com")
        try {
            app.waitForText("Iron Valley")
            val fragment = app.screen<MovieFragment>()
            // This layout pass gives the row lists children to read.
            app.texts()
            assertEquals(listOf("Iron Valley", "Night Courier", "Red Signal"), titles(row(fragment, "Action")))
            assertEquals(listOf("Northern Station"), titles(row(fragment, "Series")))
            // the history of this source only, the last played first
            assertEquals(listOf("Night Courier", "Iron Valley"), titles(row(fragment, "Recent Played Movie")))

            // a long press on a card of the history asks, then removes it
            row(fragment, "Recent Played Movie")!!.getChildAt(1).performLongClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Child 1 is Iron Valley (the older entry); after the confirmation only Night Courier
            // may remain, and each poll lays the screen out again.
            waitFor { app.texts(); titles(row(fragment, "Recent Played Movie")) == listOf("Night Courier") }
            // The removal also reaches storage, where the stored JSON no longer contains the id
            // "m2".
            assertFalse(storage.read("moviePosState")!!.contains("\"m2\""))
        } finally {
            app.stop()
        }
    }

    @Test
    fun aSecondStartLoadsTheInstalledPluginWithoutDownloadingItAgain() {
        val app = MovieScreens("rina.again@example.com")
        try {
            // what a download would now fetch: a broken file under the installed version
            StubPluginFile.publish(app.server.baseUrl(), "not a plugin".toByteArray(), "1")
            // A second MainActivity is started over the same installation.
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // it finishes once it has started the home
            waitFor(15_000) { main.isFinishing }
            // Both sources still register, which the broken file could not provide, so the
            // installed plugin was loaded.
            assertEquals(listOf("Stub Movies", "Stub Movies Mirror"), PluginManager.getAllSources().map { it.sourceInfo.name })
        } finally {
            app.stop()
        }
    }

    @Test
    fun sourcePickerSwitchesTheActiveSource() {
        // This history entry belongs to the first source only.
        storage.write("moviePosState", Gson().toJson(listOf(played("m2", "Iron Valley", 100))))
        val app = MovieScreens("rina.picker@example.com")
        try {
            app.waitForText("Recent Played Movie")
            val fragment = app.screen<MovieFragment>()
            fragment.binding!!.fabSourceSelector.performClick()
            // The source selector button opens an AlertDialog whose list holds one entry per
            // source.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val list = dialog.listView
            assertEquals(listOf("Stub Movies", "Stub Movies Mirror"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
            // Position 1 is the mirror source.
            list.performItemClick(list, 1, 1)
            assertEquals("stub.movies.mirror", PluginManager.getActiveSource()!!.sourceInfo.id)
            // the mirror's feed: its rows, and no history played on the other source
            waitFor { app.texts().let { "Iron Valley" in it && "Recent Played Movie" !in it } }
            assertEquals(View.VISIBLE, fragment.binding!!.movieDataRv.visibility)
        } finally {
            app.stop()
        }
    }
}
