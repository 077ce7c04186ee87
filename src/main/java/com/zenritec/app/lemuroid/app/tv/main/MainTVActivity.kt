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
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import javax.inject.Inject

/** The front end's TV main screen (its screens are part 2, issue 10). */
class MainTVActivity : RetrogradeActivity() {
    @Inject
    lateinit var gameLaunchTaskHandler: GameLaunchTaskHandler

    @dagger.Module
    abstract class Module {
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
