/*
 * Keeps the bottom bar in step with navigation by implementing NavController's destination-changed
 * listener. On a tab destination it marks the matching tab active and shows the bar. The
 * no-premium screen shows the bar without changing the tab. Any other destination hides it.
 */
package com.zenritec.app.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener as DestinationChangedListener
import androidx.navigation.NavDestination
import com.vibox.play.R
import com.zenritec.app.ui.ActivityHomeBinding as BottomBarBinding
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar

class BottomBarNavListener(
    @JvmField val binding: BottomBarBinding,
) : DestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // The visibility values 0 and 8 are View.VISIBLE and View.GONE, so only the four listed
        // destinations keep the bar on screen.
        when (destination.id) {
            R.id.navigation_livetv -> {
                (binding.bottomBar as SmoothBottomBar).setItemActiveIndex(0)
                (binding.bottomBar as SmoothBottomBar).setVisibility(0)
            }

            R.id.navigation_movie -> {
                (binding.bottomBar as SmoothBottomBar).setItemActiveIndex(1)
                (binding.bottomBar as SmoothBottomBar).setVisibility(0)
            }

            // Settings selects tab index 4. No destination here selects index 2 or 3.
            R.id.navigation_setting -> {
                (binding.bottomBar as SmoothBottomBar).setItemActiveIndex(4)
                (binding.bottomBar as SmoothBottomBar).setVisibility(0)
            }

            // Only visibility changes here, so whichever tab was active before stays highlighted.
            R.id.navigation_nopremium -> {
                (binding.bottomBar as SmoothBottomBar).setVisibility(0)
            }

            else -> {
                (binding.bottomBar as SmoothBottomBar).setVisibility(8)
            }
        }
    }
}
