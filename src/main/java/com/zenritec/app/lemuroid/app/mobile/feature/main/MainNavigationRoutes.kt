package com.zenritec.app.lemuroid.app.mobile.feature.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.ui.graphics.vector.ImageVector

/** The entries of the navigation bar, each opening one of the main routes. */
enum class MainNavigationRoutes(val route: MainRoute, val icon: ImageVector) {
    HOME(MainRoute.HOME, Icons.Filled.Home),
    FAVORITES(MainRoute.FAVORITES, Icons.Filled.Favorite),
    SYSTEMS(MainRoute.SYSTEMS, Icons.Filled.SportsEsports),
    SEARCH(MainRoute.SEARCH, Icons.Filled.Search),
    ;

    companion object {
        /** The entry highlighted for a route: its own, or its parent's. */
        fun forRoute(route: MainRoute): MainNavigationRoutes? =
            entries.firstOrNull { it.route == route } ?: route.parent?.takeIf { it != MainRoute.HOME }?.let { forRoute(it) }
    }
}
