/*
 * Opens a movie's detail from the Movies tab rows and presses its trailer button. When the movie
 * has a trailer, a TrailerFragment is added and its player must receive the media URI served by
 * this run's server. When it has none, a toast appears and no player fragment is added. The
 * app.youtube.base property is reset for each instance, because the video service's address is a
 * process-wide setting.
 */
package com.zenritec.app.plugins

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.radio.PacedAudioTrack
import com.zenritec.app.screens.activities.home.ui.movie.MovieDetail
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.app.ui.TrailerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The movie detail's trailer button: the trailer's YouTube video, loaded through NewPipe from the video service, plays. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PacedAudioTrack::class]) // the one-second trailer plays at the clock's pace, not at once, then closes
class MovieTrailerTest {
    // the run's shared server; a test of another part may have pointed the video service elsewhere since
    private val app = MovieScreens("dewi.trailer@example.com").also { System.setProperty("app.youtube.base", it.server.baseUrl()) }

    @After
    fun stop() = app.stop()

    /**
     * Searches every nested row list for the poster with this title; only laid-out children are
     * searched, so the title must sit in a visible row.
     */
    private fun openDetail(title: String, description: String): MovieDetail {
        app.waitForText(title)
        val rows = app.screen<MovieFragment>().binding!!.movieDataRv
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<RecyclerView>(R.id.movie_item_rv) }
            .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.channelName).text == title }.performClick()
        waitFor { app.nav.currentDestination?.id == R.id.navigation_detail_movie }
        // Waiting for the description makes sure the detail has loaded before its binding is read
        // or clicked.
        app.waitForText(description)
        return app.screen()
    }

    @Test
    fun trailerButtonPlaysTheMoviesYoutubeTrailer() {
        val detail = openDetail("Harbor Lights", "A ferry captain's last season.")
        assertEquals(View.VISIBLE, detail.binding!!.movieTrailer.visibility)
        detail.binding!!.movieTrailer.performClick()
        var trailer: TrailerFragment? = null
        // The fragment is looked up by tag on every poll because it is added asynchronously; the
        // limit is 20 seconds because the video is resolved over HTTP before the player gets a
        // media item.
        waitFor(20_000) { trailer = app.home.supportFragmentManager.findFragmentByTag("VideoPlayerFragment") as TrailerFragment?; trailer?.player?.currentMediaItem != null }
        // The resolved trailer must point at this movie's audio file on the same server.
        assertEquals(app.server.baseUrl() + "youtube/media/trHarbor001.wav",
            trailer!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun aMovieWithoutTrailerSaysSoAndOpensNothing() {
        val detail = openDetail("Quiet Orchard", "Three sisters and a farm.")
        detail.binding!!.movieTrailer.performClick()
        // Drains the pending main-thread work so that the toast has been posted before its text is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals("Trailer belum tersedia", ShadowToast.getTextOfLatestToast())
        // No player fragment may exist under the trailer tag once the movie has no trailer.
        assertNull(app.home.supportFragmentManager.findFragmentByTag("VideoPlayerFragment"))
    }
}
