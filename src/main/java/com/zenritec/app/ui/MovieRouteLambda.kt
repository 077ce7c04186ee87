package com.zenritec.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * The TV home's movie routes with one argument set each, in the compiled form of a navigation destination's
 * composable (SwitchLambda kind 24): kind 0 "movies", the movie home of the active source for a premium
 * account (any other account goes to "nopremium"); kind 1 "movie/detail/{subjectId}", the detail, with the
 * home's loading overlay while the links of a play load.
 */
class MovieRouteLambda private constructor(
    val kind: Int,
    val userViewModel: UserViewModel?,
    val navController: NavController,
    val loadingOverlay: Any?,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    constructor(kind: Int, userViewModel: UserViewModel, navController: NavController) : this(kind, userViewModel, navController, null)

    constructor(navController: NavController, loadingOverlay: Any?, kind: Int) : this(kind, null, navController, loadingOverlay)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (kind) {
            0 -> {
                {
                    val context = LocalContext.current
                    val user = userViewModel?.userData?.value ?: ViewFinder.getCurrentUser(context)
                    if (user != null && user.premium_user) {
                        HomeScreen(navController, viewModel<SourceListViewModel>())
                    } else {
                        LaunchedEffect(entry.id) { navController.navigate("nopremium") }
                    }
                }
            }
            else -> {
                { MovieDetailScreen(navController, entry.arguments?.getString("subjectId").orEmpty(), loadingOverlay as? ChannelRepository) }
            }
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}

/**
 * The TV home's movie routes that take the nav controller alone (SwitchLambda kind 24): kind 0
 * "movie/search", the search; kind 1 "movies/category?seeAllContent=", "see all" of the item passed as JSON.
 */
class MovieNavLambda(val navController: NavController, val kind: Int) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (kind) {
            0 -> {
                { showSearchField(navController, viewModel<MoreMoviesViewModel>()) }
            }
            else -> {
                { OperatingItemScreen(Navigator(navController), viewModel<MoreMoviesViewModel>(), entry.arguments?.getString("seeAllContent")) }
            }
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
