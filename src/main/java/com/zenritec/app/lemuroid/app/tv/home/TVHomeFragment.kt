/*
 * Builds the TV home page in code and keeps it in step with the game database. Three card adapters
 * for recent, favourite and not-yet-played games sit in titled rows, followed by a row of system
 * buttons and a settings button. One coroutine tied to the view's lifecycle combines the three
 * game queries. Each time any of them emits, all three rows are refilled and the systems row is
 * rebuilt from counts read off the main thread. A card click hands the game to
 * GameInteractor.onGamePlay, and a system click asks the hosting MainTVActivity to open that
 * system's games.
 */
package com.zenritec.app.lemuroid.app.tv.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.app.shared.GameInteractor
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity
import com.zenritec.app.lemuroid.app.tv.settings.TVSettingsActivity
import com.zenritec.app.lemuroid.app.tv.shared.TVGameCardAdapter
import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.systems.metaSystemItems
import com.zenritec.app.lemuroid.lib.savesync.SaveSyncManager
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** The TV home: recently played, favourites, discover rows, the systems, and settings. */
class TVHomeFragment : Fragment() {
    @Inject
    lateinit var retrogradeDb: RetrogradeDatabase

    @Inject
    lateinit var gameInteractor: GameInteractor

    @Inject
    lateinit var saveSyncManager: SaveSyncManager

    /**
     * Injection runs before super.onAttach so the lateinit fields are set before any later
     * lifecycle step reads them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Each row needs its own adapter because an adapter holds one list; all three play a
        // clicked game the same way.
        val recent = TVGameCardAdapter(gameInteractor::onGamePlay)
        val favorites = TVGameCardAdapter(gameInteractor::onGamePlay)
        val discover = TVGameCardAdapter(gameInteractor::onGamePlay)
        val systems = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TVGameCardAdapter.row(context, getString(R.string.lemuroid_recent), recent))
            addView(TVGameCardAdapter.row(context, getString(R.string.lemuroid_favorites), favorites))
            addView(TVGameCardAdapter.row(context, getString(R.string.lemuroid_discover), discover))
            addView(android.widget.TextView(context).apply { text = getString(R.string.lemuroid_title_systems); textSize = 20f; setPadding(16, 16, 16, 8) })
            addView(systems)
            addView(Button(context).apply {
                text = getString(R.string.lemuroid_title_settings)
                setOnClickListener { startActivity(Intent(context, TVSettingsActivity::class.java)) }
            })
        }
        val dao = retrogradeDb.gameDao()
        // The coroutine is launched on the view lifecycle's scope, so collecting stops when the
        // view is destroyed, and a recreated view launches a new one.
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits only after every query has emitted once, then again on any change,
            // always with the latest list of each; each list holds at most CAROUSEL_MAX_ITEMS
            // games.
            combine(
                dao.selectFirstRecents(HomeViewModel.CAROUSEL_MAX_ITEMS),
                dao.selectFirstFavorites(HomeViewModel.CAROUSEL_MAX_ITEMS),
                dao.selectFirstNotPlayed(HomeViewModel.CAROUSEL_MAX_ITEMS),
            ) { r, f, d -> Triple(r, f, d) }.collect { (r, f, d) ->
                recent.games = r
                favorites.games = f
                discover.games = d
                // The systems are read on the IO dispatcher, and the views are then changed back
                // on the collecting coroutine's thread.
                val metaSystems = withContext(Dispatchers.IO) { metaSystemItems(retrogradeDb) }
                // Old buttons are removed first; otherwise every database change would append
                // another full set.
                systems.removeAllViews()
                metaSystems.forEach { system ->
                    systems.addView(Button(context).apply {
                        // A system with 12 games shows its title followed by "(12)".
                        text = "${system.getTitle()} (${system.count})"
                        // The as? cast yields null outside MainTVActivity, so the click then does
                        // nothing.
                        setOnClickListener { (activity as? MainTVActivity)?.showGamesOfSystem(system.id) }
                    })
                }
            }
        }
        return ScrollView(context).apply { addView(content) }
    }
}
