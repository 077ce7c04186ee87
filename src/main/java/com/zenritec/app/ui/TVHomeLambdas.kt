package com.zenritec.app.ui

import android.content.Intent
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import androidx.tv.material3.Icon
import androidx.tv.material3.NavigationDrawerScope
import androidx.tv.material3.Text
import com.vibox.play.R
import com.zenritec.app.screens.activities.tv.TVHomeActivity
import com.zenritec.app.screens.activities.tv.TVLoginActivity
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The TV home's content (setContent): TVHomeActivity.Content in the dark theme, given the loading dialog, and
 * over it the dialog of its settings' update check.
 */
class TVHomeContent(val activity: TVHomeActivity, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        composer.runComposable {
            MaterialTheme(colorScheme = darkColorScheme()) {
                activity.Content(activity.deferredValue, currentComposer, 0)
                UpdateStateContent(activity.deviceViewModel)
            }
        }
    }
}

/** The TV home's loading dialog (the paper-plane animation), made when first used. */
class TVHomeLazyInit(val activity: TVHomeActivity, val kind: Int) : () -> DialogCallbacks {
    override fun invoke(): DialogCallbacks =
        LoadingDialogFactory.create(activity, LoadingAnimation(R.raw.io_loading_paperplane, 400))
}

/**
 * The TV home's socket events: 0 connect (binds the socket to the session, Auth/Account/Socket/Connect; if
 * that fails the socket is disconnected, its listeners removed and connected again), 1 device-unlinked
 * {message} (the message shows, storage and app data are wiped and the TV login opens).
 */
class TVHomeSocketListener(val activity: TVHomeActivity, val kind: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> {
                val socketId = activity.socket?.id()
                activity.lifecycleScope.launch {
                    val result = runCatching { safeApiCall { AppContextStore.apiService().connectSocket(socketId.toString()) } }
                        .getOrElse { Result.failure(it) }
                    if (result.isFailure) {
                        activity.socket?.disconnect()
                        activity.socket?.off()
                        activity.socket?.connect()
                    }
                }
            }
            else -> {
                val msg = (args[0] as JSONObject).getString("message")
                activity.runOnUiThread { Toast.makeText(activity, msg, Toast.LENGTH_LONG).show() }
                activity.secureStorage?.deleteAll()
                clearAppData(activity)
                val intent = Intent(activity, TVLoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}

/**
 * The drawer's body: nothing on a movie's detail; else a column with the app logo (and the app's name
 * while the drawer is open), then one item per entry, the last one (Settings) at the bottom. Choosing an
 * item opens its route and closes the drawer.
 */
class DrawerContentLambda(
    val isMovieDetail: Boolean,
    val items: List<HomeNavItem>,
    val route: String?,
    val navController: NavHostController,
    val scope: CoroutineScope,
    val drawerState: DrawerState,
) : Function4<NavigationDrawerScope, DrawerValue, Composer, Int, Unit> {
    override fun invoke(drawerScope: NavigationDrawerScope, value: DrawerValue, composer: Composer, changed: Int) {
        if (isMovieDetail) return
        composer.runComposable {
            Column(Modifier.fillMaxHeight().drawerWidth(value).padding(vertical = 12.dp)) {
                Row(Modifier.padding(start = 12.dp, top = 24.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(R.drawable.ic_app_new_logo), "App Logo", Modifier.size(48.dp))
                    AnimatedVisibility(
                        value == DrawerValue.Open,
                        enter = fadeIn() + expandHorizontally(),
                        exit = fadeOut() + shrinkHorizontally(),
                    ) {
                        Text(stringResource(R.string.app_name), Modifier.padding(start = 12.dp))
                    }
                }
                Spacer(Modifier.height(24.dp))
                items.forEachIndexed { index, item ->
                    val selected = route != null && route.startsWith(item.route)
                    DrawerItem(value, item, selected) { open(item) }
                    if (index == items.size - 2) Spacer(Modifier.weight(1f))
                }
            }
        }
    }

    private fun Modifier.drawerWidth(value: DrawerValue): Modifier =
        if (value == DrawerValue.Open) width(220.dp) else width(80.dp)

    private fun open(item: HomeNavItem) {
        navController.navigate(item.route) {
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
        scope.launch { drawerState.setValue(DrawerValue.Closed) }
    }

    @androidx.compose.runtime.Composable
    private fun DrawerItem(value: DrawerValue, item: HomeNavItem, selected: Boolean, onClick: () -> Unit) {
        Button(
            onClick,
            Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            colors = ButtonDefaults.colors(
                containerColor = if (selected) Color.White.copy(alpha = 0.2f) else Color.Transparent,
            ),
        ) {
            Icon(item.icon, item.title)
            if (value == DrawerValue.Open) Text(item.title, Modifier.padding(start = 12.dp))
        }
    }
}

/**
 * The TV home's main content: the NavHost of its routes (SwitchLambda kind 24, whose body stands here:
 * that dispatcher's other kinds are other parts' Compose internals), beside the collapsed drawer.
 */
class HomeContentLambda(
    val isMovieDetail: Boolean,
    val navController: NavHostController,
    val activity: TVHomeActivity,
    val params: ContentParams,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        composer.runComposable {
            Box(Modifier.fillMaxSize().padding(start = if (isMovieDetail) 0.dp else 80.dp)) {
                NavHost(navController, "live_tv", Modifier.fillMaxSize()) { routes(this) }
            }
        }
    }

    /** SwitchLambda kind 24 (first = navController, second = activity, third = the loading overlay). */
    private fun routes(input: Any?) {
        val navController = this.navController as AppNavController
        val activity = this.activity
        val loadingOverlay = params as LoadingOverlayState
        val graph = input as NavGraphScope
        val liveTv = LiveTvRouteLambda(activity, loadingOverlay, navController, 3)
        NavGraphRoutes.addRoute(graph, "live_tv", null, ComposableLambdaHolder(liveTv, true, 1517000795), 254)
        NavGraphRoutes.addRoute(graph, "nopremium", null, TvComposableSingletons.noPremiumContent, 254)
        val settings = ActivityContentLambda(activity, 4)
        NavGraphRoutes.addRoute(graph, "settings", null, ComposableLambdaHolder(settings, true, -1435571229), 254)
        // The view model is read once here and shared by the movies, games and miniyoutube
        // routes.
        val userViewModel = activity.settingsViewModel
        val movies = MovieRouteLambda(0, userViewModel, navController)
        NavGraphRoutes.addRoute(graph, "movies", null, ComposableLambdaHolder(movies, true, 492437811), 254)
        val movieSearch = MovieNavLambda(navController, 0)
        NavGraphRoutes.addRoute(graph, "movie/search", null, ComposableLambdaHolder(movieSearch, true, -506965988), 254)
        // The two routes with path arguments declare them here, and their names must match
        // the placeholders in the route strings.
        val seeAllArguments = listOf(NavArgumentFactory.argument("seeAllContent", NavArgumentTypeLambda(19)))
        val movieCategory = MovieNavLambda(navController, 1)
        NavGraphRoutes.addRoute(
            graph,
            "movies/category?seeAllContent={seeAllContent}",
            seeAllArguments,
            ComposableLambdaHolder(movieCategory, true, 1178933947),
            252
        )
        val detailArguments = listOf(NavArgumentFactory.argument("subjectId", NavArgumentTypeLambda(20)))
        val movieDetail = MovieRouteLambda(navController, loadingOverlay, 1)
        NavGraphRoutes.addRoute(
            graph,
            "movie/detail/{subjectId}",
            detailArguments,
            ComposableLambdaHolder(movieDetail, true, -1430133414),
            252
        )
        val games = UserContentLambda(userViewModel, 0)
        NavGraphRoutes.addRoute(graph, "games", null, ComposableLambdaHolder(games, true, 255766521), 254)
        val miniYoutube = UserContentLambda(userViewModel, 1)
        NavGraphRoutes.addRoute(graph, "miniyoutube", null, ComposableLambdaHolder(miniYoutube, true, 1941666456), 254)
    }
}

/**
 * The games (0) and mini YouTube (1) routes: a premium account opens the emulator front end's TV screen or
 * the TV mini YouTube (PlaybackFeedback 0/1); any other account (or none) sees the no-premium screen.
 */
class UserContentLambda(val userViewModel: UserViewModel, val kind: Int) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        composer.runComposable {
            val context = LocalContext.current
            val user = userViewModel.userData.value ?: ViewFinder.getCurrentUser(context)
            if (user != null && user.premium_user) {
                LaunchedEffect(entry.id) { PlaybackFeedback(context, kind).invoke(this) }
            } else {
                TvComposableSingletons.NoPremium()
            }
        }
    }
}

/** The settings route (kind 4) of the TV home: the TV settings screen with the signed-in account. */
class ActivityContentLambda(val activity: TVHomeActivity, val kind: Int) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        composer.runComposable {
            val userViewModel = activity.settingsViewModel
            // the signed-in account as the launcher saved it
            LaunchedEffect(Unit) {
                if (userViewModel.userInfo.value == null) userViewModel.setUser(ViewFinder.getCurrentUser(activity))
            }
            SettingsScreen.SettingsContent(
                userViewModel,
                onCheckUpdate = { activity.deviceViewModel.checkForUpdate() },
                onBack = { activity.onBackPressedDispatcher.onBackPressed() },
            )
        }
    }
}

object TvComposableSingletons {
    /** The "nopremium" route's content. */
    val noPremiumContent: Any = ComposableLambdaHolder(NoPremiumRoute(), true, -1617431196)

    @androidx.compose.runtime.Composable
    fun NoPremium() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                Text(stringResource(R.string.tvhome_no_premium))
            }
        }
    }

    private class NoPremiumRoute : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
        override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
            composer.runComposable { NoPremium() }
        }
    }
}
