package com.zenritec.app.ui

import com.vibox.play.R
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar

class BottomBarNavListener(
    @JvmField val binding: BottomBarBinding,
) : DestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
    ) {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Destinations listed here show the bar;
        // any other destination removes it from the layout.
        when (destination.id) {
            R.id.navigation_livetv -> {
                (binding.bottomNavigation as SmoothBottomBar).setItemActiveIndex(0)
                (binding.bottomNavigation as SmoothBottomBar).setVisibility(0)
            }

            R.id.navigation_movie -> {
                (binding.bottomNavigation as SmoothBottomBar).setItemActiveIndex(1)
                (binding.bottomNavigation as SmoothBottomBar).setVisibility(0)
            }

            // Settings selects item 4; no destination here selects items 2 or 3.
            R.id.navigation_setting -> {
                (binding.bottomNavigation as SmoothBottomBar).setItemActiveIndex(4)
                (binding.bottomNavigation as SmoothBottomBar).setVisibility(0)
            }

            // The bar is shown while keeping whichever item was last active.
            R.id.navigation_nopremium -> {
                (binding.bottomNavigation as SmoothBottomBar).setVisibility(0)
            }

            else -> {
                (binding.bottomNavigation as SmoothBottomBar).setVisibility(8)
            }
        }
    }
}
