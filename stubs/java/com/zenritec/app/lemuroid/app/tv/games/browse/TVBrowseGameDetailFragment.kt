package com.zenritec.app.lemuroid.app.tv.games.browse

/**
 * TEMPORARY placeholder so the emulator graph (DaggerLemuroidApplicationComponent, MainTVActivity) compiles
 * before the games part brings the real TVBrowseGameDetailFragment (src/main/java/.../tv/games/browse) into
 * the build. Delete this file when that lands.
 */
class TVBrowseGameDetailFragment : androidx.fragment.app.Fragment()
