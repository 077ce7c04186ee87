/*
 * Robolectric tests that drive the Movies tab the way a user would, through MovieScreens, which
 * starts the app signed in with a premium account and the plugin installed, then leaves it on the
 * Movies destination. The series test opens a card, picks an episode in the seasons dialog, waits
 * for MoviePlayerFragment to play the extractor's stream, then dismisses it and polls secure
 * storage for the saved position. The movie test saves a position first and checks that playback
 * starts at or after it. Since JUnit builds a new instance for each test, each test gets its own
 * MovieScreens, and the After hook stops it.
 */
package com.zenritec.app.plugins

import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.vibox.play.R
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.screens.activities.home.ui.movie.MovieDetail
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.app.screens.activities.home.ui.movie.MovieSessionSelectionDialog
import com.zenritec.app.ui.MoviePlayerFragment
import com.zenritec.app.ui.savePosition
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.MovieRoutes

/** A series from the Movies tab: its detail, the seasons dialog, an episode played through the extractor, its position kept; a movie played again. */
@RunWith(RobolectricTestRunner::class)
class MovieDetailPlayTest {
    /**
     * The screens are built at construction, so by the time a test method runs the home is already
     * on the Movies tab.
     */
    private val app = MovieScreens("rina.detail@example.com")

    @After
    fun stop() = app.stop()

    /**
     * Gives the ids the server recorded as played, and fails if the server has no "movies" part.
     */
    private fun played() = app.server.part<MovieRoutes.Data>("movies") { error("no movie data") }.played

    @Test
    fun seriesDetailShowsSeasonsAndAnEpisodePlaysThroughTheExtractor() {
        app.waitForText("Northern Station")
        val home = app.screen<MovieFragment>()
        // A card is found by walking every row's inner list and matching the channelName text;
        // only children that have been laid out are seen.
        val rows = home.binding!!.movieDataRv
        val card = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<RecyclerView>(R.id.movie_item_rv) }
            .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.channelName).text == "Northern Station" }
        card.performClick()
        // The click has to navigate to the movie detail destination before that screen is read.
        waitFor { app.nav.currentDestination?.id == R.id.navigation_detail_movie }
        val detail = app.screen<MovieDetail>()
        app.waitForText("Life at a polar research base.")
        // For a series the episodes section is visible.
        assertEquals(View.VISIBLE, detail.binding!!.episodesContainer.visibility)

        // the seasons dialog: season 2, episode 2, OK
        detail.binding!!.seeAllEpisodes.performClick()
        var dialog: MovieSessionSelectionDialog? = null
        // The dialog is looked up by its tag in the detail's child fragment manager until its view
        // exists.
        waitFor { dialog = detail.childFragmentManager.findFragmentByTag("MovieSessionSelectionDialog") as MovieSessionSelectionDialog?; dialog?.view != null }
        dialog!!.requireView().findViewById<ViewPager2>(R.id.movie_session_selection_dialog_view_pager).setCurrentItem(1, false)
        var page: RecyclerView? = null
        // "f1" is the ViewPager2 tag of page 1, season 2; the wait covers the time until that
        // page's fragment is created.
        waitFor { page = dialog!!.childFragmentManager.findFragmentByTag("f1")?.view as RecyclerView?; page != null }
        // The page is measured and laid out by hand so that adapter position 1, episode 2, has a
        // view holder to click.
        page!!.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        page!!.layout(0, 0, 800, 600)
        page!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog!!.requireView().findViewById<View>(R.id.movie_session_selection_dialog_ok_button).performClick()

        // the episode's links, resolved by the plugin's extractor: the player opens on the stream it gave
        var player: MoviePlayerFragment? = null
        // The player is a fragment on the home activity's own manager, not inside the nav host;
        // the wait is 20 seconds because links and extraction come first.
        waitFor(20_000) { player = app.home.supportFragmentManager.fragments.filterIsInstance<MoviePlayerFragment>().firstOrNull(); player?.view != null }
        // The server has to have recorded the chosen episode, season 2 episode 2, as played.
        assertTrue("s1-s2e2" in played())
        val playerView = player!!.requireView().findViewById<PlayerView>(R.id.playerView)
        waitFor { playerView.player?.currentMediaItem != null }
        // The player's media item is the 720p stream the extractor gave for s1-s2e2.
        assertEquals(app.server.baseUrl() + "media/s1-s2e2-720p.m3u8", playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // leaving the player keeps the position: the recent-history row lists the series
        player!!.dismiss()
        // After dismiss, the secure storage entry "moviePosState" has to contain the quoted id
        // "s1".
        waitFor { FlutterSecureStorage(ApplicationProvider.getApplicationContext(), emptyMap()).read("moviePosState")?.contains("\"s1\"") == true }
    }

    @Test
    fun movieWatchedBeforeContinuesFromItsPosition() {
        app.waitForText("Red Signal")
        val rows = app.screen<MovieFragment>().binding!!.movieDataRv
        val card = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<RecyclerView>(R.id.movie_item_rv) }
            .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.channelName).text == "Red Signal" }
        card.performClick()
        waitFor { app.nav.currentDestination?.id == R.id.navigation_detail_movie }
        val detail = app.screen<MovieDetail>()
        app.waitForText("A train that can't stop.")

        // the movie was left 1.5 s in: Play opens the player there
        app.home.savePosition(1_500, detail.movieDetail, null)
        detail.binding!!.playMovie.performClick()
        var player: MoviePlayerFragment? = null
        waitFor(20_000) { player = app.home.supportFragmentManager.fragments.filterIsInstance<MoviePlayerFragment>().firstOrNull(); player?.view != null }
        val playerView = player!!.requireView().findViewById<PlayerView>(R.id.playerView)
        waitFor { playerView.player?.currentMediaItem != null }
        // The check is "at least" because playback may already have moved past the saved point;
        // the message carries the position actually read.
        assertTrue("at ${playerView.player!!.currentPosition} ms", playerView.player!!.currentPosition >= 1_500)
    }
}
