/*
 * Builds the TV main screen in code: a column of menu buttons on the left and a fragment container
 * filling the rest. A menu button replaces the container's page without adding to the back stack,
 * while opening one system's games does add to it. The catalogue is a NavHostFragment whose back
 * stack is watched, so leaving its first screen brings the home back. The container's generated id
 * is saved across recreation so that restored fragments find their container. Results of finished
 * games are passed to GameLaunchTaskHandler, and the nested Dagger module gives the hosted
 * fragments injectors and provides an activity-scoped GameInteractor.
 */
package com.zenritec.app.lemuroid.app.tv.main

import com.zenritec.app.lemuroid.app.mobile.feature.shortcuts.ShortcutsGenerator
import com.zenritec.app.lemuroid.app.shared.GameInteractor
import com.zenritec.app.lemuroid.app.shared.game.GameLauncher
import com.zenritec.app.lemuroid.app.shared.main.GameLaunchTaskHandler
import com.zenritec.app.lemuroid.app.tv.favorites.TVFavoritesFragment
import com.zenritec.app.lemuroid.app.tv.games.TVGamesFragment
import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGameDetailFragment
import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGamesListFragment
import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGamesPlatformFragment
import com.zenritec.app.lemuroid.app.tv.games.browse.TVDownloadManagerFragment
import com.zenritec.app.lemuroid.app.tv.home.TVHomeFragment
import com.zenritec.app.lemuroid.app.tv.search.TVSearchFragment
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import com.zenritec.app.lemuroid.lib.injection.PerActivity
import com.zenritec.app.lemuroid.lib.injection.PerFragment
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.NavHostFragment
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import javax.inject.Inject

/** The front end's TV main screen: a menu (home, games catalogue, favourites, search) beside the chosen page. */
class MainTVActivity : RetrogradeActivity() {
    /**
     * Receives finished games from onActivityResult.
     */
    @Inject
    lateinit var gameLaunchTaskHandler: GameLaunchTaskHandler

    /**
     * This is a generated id, not a resource id; after recreation onCreate replaces the fresh
     * value with the saved one.
     */
    private var containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to every view created afterwards.
        setTheme(R.style.Theme_Leanback)
        // The saved id is read before super.onCreate, where the FragmentManager restores the
        // fragments that were placed in the container with that id; the current value is only the
        // fallback when the key is absent.
        savedInstanceState?.let { containerId = it.getInt("containerId", containerId) }
        super.onCreate(savedInstanceState)
        val menu = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Menu entries pass false, so switching pages replaces the current page instead of
            // stacking it, and back does not walk through earlier menu choices.
            menuEntry(R.string.lemuroid_title_home) { show(TVHomeFragment(), false) }
            menuEntry(R.string.lemuroid_tv_games_catalogue) { showCatalogue() }
            menuEntry(R.string.lemuroid_title_favorites) { show(TVFavoritesFragment(), false) }
            menuEntry(R.string.lemuroid_title_search) { show(TVSearchFragment(), false) }
        }
        val container = FragmentContainerView(this).apply { id = containerId }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(menu, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Width 0 with weight 1 makes the container take whatever width the wrap-content menu
            // leaves.
            addView(container, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        })
        // This runs only on a first start; after recreation the restored page is kept instead of
        // being replaced by a new home.
        if (savedInstanceState == null) show(TVHomeFragment(), false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", containerId)
    }

    /**
     * Adds a button labelled from a string resource that runs the given action on click.
     */
    private fun LinearLayout.menuEntry(labelId: Int, onClick: () -> Unit) =
        addView(Button(context).apply { text = getString(labelId); setOnClickListener { onClick() } })

    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment)
        // As the primary navigation fragment, the NavHostFragment handles the system back press
        // for its own graph.
        if (fragment is NavHostFragment) transaction.setPrimaryNavigationFragment(fragment)
        // Only showGamesOfSystem passes true, so back from a system's games returns to the page
        // beneath.
        if (addToBackStack) transaction.addToBackStack(null)
        // commit is asynchronous; the replacement happens on a later pass of the main thread.
        transaction.commit()
    }

    /** The games catalogue; its first screen's back arrow empties the graph's back stack, which leaves it for the home. */
    private fun showCatalogue() = NavHostFragment.create(R.xml.tv_games_browse_graph).let { host ->
        show(host, false)
        // The wait runs on the host's own scope, so it is cancelled, and the home is not shown, if
        // the catalogue is replaced from the menu first.
        host.lifecycleScope.launch {
            // withCreated waits until the host is created and its navController exists; first then
            // suspends until the controller's back stack list is empty.
            host.withCreated { host.navController }.currentBackStack.first { it.isEmpty() }
            show(TVHomeFragment(), false)
        }
    }

    /** Opens the games of one system (from the home's systems). */
    fun showGamesOfSystem(systemId: String) = show(TVGamesFragment.newInstance(systemId), true)

    /** The TV game screen returns the game played: its last-played time is recorded. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BaseGameActivity.REQUEST_PLAY_GAME) {
            // handleGameFinish runs in a coroutine on the activity's lifecycle scope, which
            // cancels it if the activity is destroyed.
            lifecycleScope.launch { gameLaunchTaskHandler.handleGameFinish(this@MainTVActivity, resultCode, data) }
        }
    }

    @dagger.Module
    abstract class Module {
        /**
         * Each ContributesAndroidInjector entry gives one hosted fragment type a
         * PerFragment-scoped injector that AndroidSupportInjection.inject finds by the fragment's
         * class.
         */
        @PerFragment
        @ContributesAndroidInjector
        abstract fun tvHomeFragment(): TVHomeFragment

        @PerFragment
        @ContributesAndroidInjector
        abstract fun tvGamesFragment(): TVGamesFragment

        @PerFragment
        @ContributesAndroidInjector
        abstract fun tvSearchFragment(): TVSearchFragment

        @PerFragment
        @ContributesAndroidInjector
        abstract fun tvFavoritesFragment(): TVFavoritesFragment

        @PerFragment
        @ContributesAndroidInjector
        abstract fun tvBrowseGamesPlatformFragment(): TVBrowseGamesPlatformFragment

        @PerFragment
        @ContributesAndroidInjector
        abstract fun tvBrowseGamesListFragment(): TVBrowseGamesListFragment

        @PerFragment
        @ContributesAndroidInjector
        abstract fun tvBrowseGameDetailFragment(): TVBrowseGameDetailFragment

        @PerFragment
        @ContributesAndroidInjector
        abstract fun tvDownloadManagerFragment(): TVDownloadManagerFragment

        companion object {
            /**
             * Because of PerActivity, the activity's component builds one GameInteractor, with
             * this activity as its first argument, and reuses it.
             */
            @Provides
            @PerActivity
            @JvmStatic
            fun gameInteractor(
                activity: MainTVActivity,
                retrogradeDb: RetrogradeDatabase,
                shortcutsGenerator: ShortcutsGenerator,
                gameLauncher: GameLauncher,
            ) = GameInteractor(activity, retrogradeDb, true, shortcutsGenerator, gameLauncher)
        }
    }
}
