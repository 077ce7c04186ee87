/*
 * Robolectric tests that call the installed plugin's source directly, map its results through
 * PluginModelAdapter and resolve episode links with ExtractorManager the same way the player does.
 * Setup publishes and installs the version "1" plugin from the server's repository index, and
 * teardown deletes plugins, unregisters extractors and stops the server. The seasons dialog is
 * driven by hand on a bare AppCompatActivity. Robolectric lays out nothing by itself, so the
 * dialog's page is measured and laid out before its view holders can be clicked. The server's
 * "movies" part records which ids were played.
 */
package com.zenritec.app.plugins

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vibox.play.R
import com.zenritec.app.App
import com.zenritec.app.screens.activities.home.ui.movie.MovieSessionSelectionDialog
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import com.zenritec.app.plugins.PluginModelAdapter.toHomeFeedResponse
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSessionData
import com.zenritec.app.plugins.PluginModelAdapter.toMovieSubject
import com.zenritec.plugin.api.ExtractorManager
import com.zenritec.plugin.api.MovieType
import com.zenritec.plugin.api.SourceSubtitle
import com.zenritec.plugin.api.SourceVideo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppServer
import stubserver.MovieRoutes

/** Home feed, detail with seasons, and the links of an episode resolved by the extractor the plugin registered. */
@RunWith(RobolectricTestRunner::class)
class MovieDetailLinksTest {
    private lateinit var server: AppServer

    @Before
    fun start() = runBlocking {
        server = AppServer.start()
        StubPluginFile.publish(server.baseUrl(), StubPluginFile.build(server.baseUrl(), "1"), "1")
        val repository = PluginRepository()
        assertTrue(repository.installPlugin(repository.fetchRepository(server.baseUrl() + "plugins/repo.json")!!.plugins[0], App.instance))
    }

    @After
    fun stop() {
        PluginManager.deleteAllPlugins()
        ExtractorManager.unregisterAll()
        server.stop()
    }

    @Test
    fun homeFeedBecomesBannerAndSubjectRows() = runBlocking {
        // Page 1 of the home feed: item 0 holds the banner and the following items are subject
        // rows.
        val feed = PluginManager.getActiveSource()!!.getHomeFeed(1)!!.toHomeFeedResponse()
        val items = feed.data.items!!
        assertEquals(listOf("Red Signal", "Northern Station"), items[0].banner!!.banners.map { it.subject!!.title })
        assertEquals(listOf("Action", "Drama", "Series"), items.drop(1).map { it.title })
        // Row positions start at 1 because the banner takes index 0.
        assertEquals(listOf(1, 2, 3), items.drop(1).map { it.position })
    }

    @Test
    fun seriesDetailHasSeasonsAndAnEpisodePlaysThroughTheExtractor() = runBlocking {
        val source = PluginManager.getActiveSource()!!
        val detail = source.getMovieDetail("s1")!!
        assertEquals(MovieType.SERIES, detail.type)
        assertEquals("Northern Station", detail.toMovieSubject().title)
        // Each season is mapped with toMovieSessionData; season 2, at index 1, lists episodes 1
        // and 2.
        val seasons = source.getSeasonInfo("s1")!!.map { it.toMovieSessionData() }
        assertEquals(listOf(1, 2), seasons.map { it.session })
        assertEquals(listOf(1, 2), seasons[1].episodes)

        // What the player does: the source's links, each resolved by the extractor for its host.
        val links = mutableListOf<SourceVideo>()
        // Season 2, episode 1 of s1: the first callback is ignored here and each link arrives
        // through the second.
        assertTrue(source.loadLinks("s1", 2, 1, {}, { links += it }))
        val videos = mutableListOf<SourceVideo>()
        val subtitles = mutableListOf<SourceSubtitle>()
        // Each link's Referer header, when present, is passed with its URL; subtitles and videos
        // are collected separately, and every extractor call has to return true.
        for (link in links) assertTrue(ExtractorManager.loadExtractor(link.url, link.headers?.get("Referer"), { subtitles += it }, { videos += it }))
        assertEquals(server.baseUrl() + "media/s1-s2e1-720p.m3u8", videos.first().url)
        // The 720p variant comes first, which is why videos.first() above is the 720p stream.
        assertEquals(listOf("720p", "360p"), videos.map { it.quality })
        assertEquals("en", subtitles.single().languageCode)
        // The error lambda fails the test if the server has no "movies" part; otherwise its played
        // list must hold exactly this episode.
        assertEquals(listOf("s1-s2e1"), server.part<MovieRoutes.Data>("movies") { error("no movie data") }.played)

        // The seasons dialog: season 2's page, episode 2, OK.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var chosen: Pair<Int, Int>? = null
        // The dialog is built with null as its first argument and the mapped seasons.
        val dialog = MovieSessionSelectionDialog.newInstance(null, seasons)
        dialog.show(activity.supportFragmentManager, "seasons")
        ShadowLooper.idleMainLooper()
        // The listener is set once the dialog is shown and idle; only the clicks that follow reach
        // it.
        dialog.listener = object : MovieSessionSelectionDialog.SessionSelectionListener {
            override fun onEpisodeSelected(season: Int, episode: Int) { chosen = season to episode }
        }
        // Page 1 is season 2; passing false for smoothScroll means the page is created as soon as
        // the looper idles.
        dialog.requireView().findViewById<ViewPager2>(R.id.movie_session_selection_dialog_view_pager).setCurrentItem(1, false)
        ShadowLooper.idleMainLooper()
        // ViewPager2's FragmentStateAdapter tags the fragment at position 1 as "f1".
        val page = dialog.childFragmentManager.findFragmentByTag("f1")!!.requireView() as RecyclerView
        // The page is measured and laid out at 800x600 so that its view holders exist; adapter
        // position 1 is episode 2.
        page.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 800, 600)
        page.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.requireView().findViewById<View>(R.id.movie_session_selection_dialog_ok_button).performClick()
        assertEquals(2 to 2, chosen)

        // An episode the series doesn't have gives no link.
        assertFalse(runCatching { source.loadLinks("s1", 2, 3, {}, {}) }.getOrDefault(false))
    }
}
