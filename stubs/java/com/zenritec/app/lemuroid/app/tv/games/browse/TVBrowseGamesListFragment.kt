package com.zenritec.app.lemuroid.app.tv.games.browse

/**
 * TEMPORARY placeholder so the emulator graph (DaggerLemuroidApplicationComponent, MainTVActivity) compiles
 * before the games part brings the real TVBrowseGamesListFragment (src/main/java/.../tv/games/browse) into
 * the build. Delete this file when that lands.
 */
class TVBrowseGamesListFragment : androidx.fragment.app.Fragment()
