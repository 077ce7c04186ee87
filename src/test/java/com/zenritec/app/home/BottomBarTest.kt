/*
 * Checks SmoothBottomBar on its own. Its items come from the menu attribute, BottomBarNavListener
 * keeps its active index and visibility in step with the nav controller, and a touch selects the
 * item under it.
 */
package com.zenritec.app.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vibox.play.R
import com.zenritec.app.home.HomeTestSupport.waitFor
import com.zenritec.app.ui.ActivityHomeBinding
import com.zenritec.app.ui.BottomBarNavListener
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppServer

@RunWith(RobolectricTestRunner::class)
class BottomBarTest {
    private val server: AppServer = HomeTestSupport.start()

    @After
    fun stop() = server.stop()

    @Test
    fun barFollowsTheDestinationAndReportsTheTappedItem() {
        HomeTestSupport.signIn(server, "dewi@example.com")
        val (activity, nav) = HomeTestSupport.host(R.id.navigation_setting)
        // The bar reads its items from the menu attribute, so an attribute set naming the home bar
        // menu builds it without a layout file.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.menu, "@menu/home_bottom_bar").build()
        val bar = SmoothBottomBar(activity, attrs)
        assertEquals(listOf("Live TV", "Movies", "Games", "Mini YouTube", "Settings"), bar.items)
        val root = ConstraintLayout(activity)
        // The binding wraps a throwaway root around the bar so the listener has a binding to
        // update. Adding the listener calls it for the current destination, settings, which is why
        // index 4 is active at once.
        nav.navController.addOnDestinationChangedListener(BottomBarNavListener(ActivityHomeBinding(root, root, bar)))
        assertEquals(4, bar.itemActiveIndex)
        nav.navController.navigate(R.id.action_navigation_setting_to_navigation_payment_history)
        // Payment history hides the bar, and going back up shows it again.
        waitFor { bar.visibility == View.GONE }
        nav.navController.navigateUp()
        waitFor { bar.visibility == View.VISIBLE }

        var tapped = -1
        bar.onItemSelected = { tapped = it }
        // Touches need the bar laid out. On a bar 500 pixels wide, the test expects x=250 to land
        // on index 2, the middle of the five items.
        bar.layout(0, 0, 500, 56)
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250f, 20f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250f, 20f, 0))
        assertEquals(2, tapped)
        assertEquals(2, bar.itemActiveIndex)
    }
}
