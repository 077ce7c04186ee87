/*
 * Drives the Movies tab through MovieScreens. A category chip opens the see-all grid, where
 * scrolling loads a further page, and the search field's IME action runs a query. Results arrive
 * asynchronously, so each test polls with waitFor until the laid-out rows match. stop() runs after
 * every test and tears down the screens the test opened.
 */
package com.zenritec.app.plugins

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.screens.activities.home.ui.movie.MoreSubjectCategoryMovie
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.app.screens.activities.home.ui.movie.SearchMovieFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "See all" of a category (from its chip on the Movies tab) with paging, and the search. */
@RunWith(RobolectricTestRunner::class)
class MovieSeeAllSearchTest {
    private val app = MovieScreens("rina.browse@example.com")

    @After
    fun stop() = app.stop()

    /**
     * Reads only the children the RecyclerView has actually laid out, so the result depends on the
     * grid's current measured size and not on the adapter's full data.
     */
    private fun shown(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.channelName).text.toString() }

    @Test
    fun categoryChipOpensSeeAllWhichPagesToTheEnd() {
        app.waitForText("💥 Action")
        val home = app.screen<MovieFragment>()
        val chips = home.binding!!.categoryLayout
        (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.first { it.text == "💥 Action" }.performClick()
        waitFor { app.nav.currentDestination?.id == R.id.navigation_detail_category_movie }
        val seeAll = app.screen<MoreSubjectCategoryMovie>()
        val grid = seeAll.binding!!.searchmovieDataRv
        // The first page holds exactly two titles, in this order; the header must then carry the
        // category's name without its emoji.
        waitFor { app.texts(); shown(grid) == listOf("Iron Valley", "Night Courier") }
        assertEquals("Action", seeAll.binding!!.headerTitle.text)
        // scrolling down asks for the next page, the last one: then no more pages are asked for
        val scroll = {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 100)
            grid.scrollBy(0, 50)
        }
        // With an exact 100-pixel-tall layout the two rows overflow, so scrolling by 50 reaches
        // the bottom of the grid, where the next page is requested.
        scroll()
        // Laying the grid out 4000 pixels tall attaches every loaded item as a child, so shown()
        // can see all three titles, the third one coming from the new page.
        waitFor { grid.measure(0, 0); grid.layout(0, 0, 1080, 4000); shown(grid) == listOf("Iron Valley", "Night Courier", "Red Signal") }
        // The page that brought the third title is the last one, so the view model must report
        // that no further page exists.
        assertEquals(true, seeAll.viewModel.isCurrentPageListLastPage())
    }

    @Test
    fun searchFieldFindsATitleOrShowsNoResult() {
        app.waitForText("Iron Valley")
        app.screen<MovieFragment>().binding!!.searchEditText.performClick()
        waitFor { app.nav.currentDestination?.id == R.id.navigation_search_movie }
        val search = app.screen<SearchMovieFragment>()
        val field = search.requireView().findViewById<TextView>(R.id.searchEditText)
        field.text = "night"
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.requireView().findViewById<RecyclerView>(R.id.searchDataRecycler)
        // "night" must match exactly one title, and the results list must show only that title.
        waitFor { app.texts(); shown(results) == listOf("Night Courier") }

        field.text = "zzz"
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // "zzz" matches no title, so the screen must show its no-result text instead of rows.
        app.waitForText("Tidak Ada Hasil")
    }
}
