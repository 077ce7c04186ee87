/*
 * Drives a HomeActivity under Robolectric for a signed-in account whose session token is written
 * into FlutterSecureStorage, then inspects the LiveTVFragment shown by the home's navigation host.
 * The single test follows one path. The categories must match LiveTvRoutes' data, and tapping
 * category 1 must load its channels and store "1" under selectedPositionCategory. The display
 * toggle must switch grid to list and back, a second home must reopen on the stored category, and
 * a channel tap must start PlayerTVActivity. Every check waits through waitFor, because the server
 * answers on other threads.
 */
package com.zenritec.app.livetv

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.vibox.play.R
import com.zenritec.app.livetv.LiveTvTestSupport.waitFor
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment
import com.zenritec.app.screens.activities.PlayerTVActivity
import com.zenritec.app.start.StartTest
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AccountStore
import stubserver.AppServer
import stubserver.LiveTvRoutes

/** The phone home's first tab: the stand-in's categories and channels, grid/list, the remembered category, play. */
@RunWith(RobolectricTestRunner::class)
class LiveTVFragmentTest {
    /**
     * LiveTvTestSupport.start points the app's base URLs at the shared server. The application
     * context is put in AppContextStore here, before any activity is built.
     */
    private val server: AppServer = LiveTvTestSupport.start().also { AppContextStore.appContext = ApplicationProvider.getApplicationContext() }

    /**
     * Builds and fully sets up a new HomeActivity and finds the host fragment R.id.main_fragemnt.
     * It then runs the looper until the host's primary navigation fragment is a LiveTVFragment
     * that has a view. Calling it twice gives two separate homes over the same storage.
     */
    private fun openHome(): LiveTVFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = home.supportFragmentManager.findFragmentById(R.id.main_fragemnt)!!
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? LiveTVFragment)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment as LiveTVFragment
    }

    /**
     * Measures the list and lays it out at a fixed 1080 by 1920, so its first rows get view
     * holders that can be found by position and clicked.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView = rv.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * The channel names the fragment's channel adapter holds at this moment; the test compares
     * them with namesIn.
     */
    private fun channelNames(f: LiveTVFragment) = f.ChannelTV_adapter.items.map { it.name }

    @Test
    fun categoriesAndChannelsGridListRememberedCategoryAndPlay() {
        val accounts = AccountStore.of(server)
        val account = accounts.createAccount("Sari", "sari.livetv@example.com", "", "secret1")
        accounts.activate(account)
        val token = accounts.issueToken(account, false)
        val storage = FlutterSecureStorage(ApplicationProvider.getApplicationContext(), emptyMap())
        // The same token goes under both session keys StartTest uses and under "token", the key
        // the app's HTTP client reads.
        listOf(StartTest.SESSION_KEY, StartTest.SESSION_READ_KEY, "token").forEach { storage.write(it, token) }
        // Clears the remembered category, so the first home opens on category 0.
        storage.delete("selectedPositionCategory")
        val data = LiveTvRoutes.data(server)
        // The names of the channels of the i-th category, in the server data's order. This is the
        // expected content of the channel list, for example namesIn(1) for the second category.
        fun namesIn(i: Int) = data.inCategory(data.categories[i].get("_id").asString).map { it.get("name").asString }

        var f = openHome()
        // With nothing remembered, the first home must show every category and the channels of
        // category 0.
        waitFor { f.CategoryTV_adapter.items.size == data.categories.size && channelNames(f) == namesIn(0) }
        assertEquals(data.categories.map { it.get("name").asString }, f.CategoryTV_adapter.items.map { it.name })

        // a tapped category shows its channels and is remembered
        laidOut(f.binding!!.categoryTvRv).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { channelNames(f) == namesIn(1) }
        // The position is stored as the string "1", not as a number.
        assertEquals("1", storage.read("selectedPositionCategory"))

        // grid, then list, then grid again
        assertTrue(f.binding!!.channelTvRv.layoutManager is GridLayoutManager)
        f.binding!!.btnToggleDisplayMode.performClick()
        // List mode is any layout manager other than GridLayoutManager. Switching modes must keep
        // the same channels in the same order.
        assertFalse(f.binding!!.channelTvRv.layoutManager is GridLayoutManager)
        assertEquals(namesIn(1), channelNames(f))
        f.binding!!.btnToggleDisplayMode.performClick()
        assertTrue(f.binding!!.channelTvRv.layoutManager is GridLayoutManager)

        // home opened again: the remembered category is selected with its channels
        f = openHome()
        // The selected position and the channel list are both checked, so the wait ends only when
        // the remembered category is applied and its channels are loaded.
        waitFor { f.CategoryTV_adapter.selectedPosition == 1 && channelNames(f) == namesIn(1) }

        // a channel tap opens the player
        val rv = f.binding!!.channelTvRv
        // The reopened list may still be binding, so the test waits for a first row after layout
        // instead of asserting at once.
        waitFor { laidOut(rv).findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns. The value is kept in next for the
        // assertion below.
        waitFor { next = shadowOf(f.requireActivity()).nextStartedActivity; next != null }
        assertEquals(PlayerTVActivity::class.java.name, next!!.component!!.className)
    }
}
