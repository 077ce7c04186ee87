package com.zenritec.app.lemuroid.app.mobile.feature.main

import com.vibox.play.R

/** The destinations of the phone main screen; [parent] is where the top bar's back arrow returns. */
enum class MainRoute(val route: String, val titleId: Int, val parent: MainRoute? = null) {
    HOME("home", R.string.lemuroid_title_home),
    FAVORITES("favorites", R.string.lemuroid_title_favorites),
    SEARCH("search", R.string.lemuroid_title_search),
    SYSTEMS("systems", R.string.lemuroid_title_systems),
    SYSTEM_GAMES("systems/{metaSystemId}", R.string.lemuroid_title_games, SYSTEMS),
    ;

    companion object {
        fun findByRoute(route: String): MainRoute? = entries.firstOrNull { it.route == route }
    }
}
