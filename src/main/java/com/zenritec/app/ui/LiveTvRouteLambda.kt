package com.zenritec.app.ui

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * The content of TV home's "live_tv" route (kind 3), in the compiled form of a navigation destination's
 * composable: the live TV screen of LiveTvRefresher, on the home activity.
 */
class LiveTvRouteLambda(
    val activity: ComponentActivity,
    val loadingOverlay: Any?,
    val navController: NavController,
    val kind: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { LiveTvRefresher.Screen(activity) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
