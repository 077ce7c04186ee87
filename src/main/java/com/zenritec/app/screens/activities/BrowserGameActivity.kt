/*
 * Shows an edge-to-edge screen built from an inflated layout that hosts a navigation fragment,
 * then reads that host's navigation controller, which only works after setContentView has run.
 */
package com.zenritec.app.screens.activities

import android.os.Bundle
import android.view.View
import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import com.vibox.play.R
import com.zenritec.app.ui.ActivityMarker
import com.zenritec.app.ui.ActivityValueFactory
import com.zenritec.app.ui.BaseActivity
import com.zenritec.app.ui.BrowserGameBinding

@ActivityMarker
class BrowserGameActivity : BaseActivity() {

    /**
     * Built on first use of value, not when the activity is constructed.
     */
    val browseGamesLazy = lazy(ActivityValueFactory(this, 6))

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        // A null root throws NullPointerException, and a root that is not a ConstraintLayout fails
        // the cast below.
        val view: View? = layoutInflater.inflate(R.layout.activity_browser_game, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val main: ConstraintLayout = view as ConstraintLayout
        BrowserGameBinding(main)
        setContentView(main)
        // The cast throws if the id finds no fragment or finds one that is not a NavHostFragment.
        val browseGames = (supportFragmentManager.findFragmentById(R.id.main_fragment_browse_games) as NavHostFragment).navController
    }

    companion object {
        const val ZERO = 0
    }
}
