/*
 * Runs the TV home screen. onCreate keeps the screen on, creates secure storage, connects the
 * socket shared through SocketManager, registers listeners for the connect and "device-unlinked"
 * events, and then sets the Compose content. Content builds a navigation drawer around a nav
 * controller. It reads the current back-stack route to tell whether a movie detail is showing, and
 * passes that flag, the nav items, the drawer state and a remembered coroutine scope into the
 * drawer and main-content lambdas. onDestroy removes the socket listeners, disconnects through
 * SocketManager and sets both fields back to null.
 */
package com.zenritec.app.screens.activities.tv

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.vibox.play.R
import com.zenritec.app.ui.BackStackEntry
import com.zenritec.app.ui.BackgroundModifiers
import com.zenritec.app.ui.ColorResources
import com.zenritec.app.ui.ColorValue
import com.zenritec.app.ui.ComposableLambda2
import com.zenritec.app.ui.ComposeHelpers
import com.zenritec.app.ui.ComposeHost
import com.zenritec.app.ui.ComposerDefaults
import com.zenritec.app.ui.CompositionScopes
import com.zenritec.app.ui.ContentParams
import com.zenritec.app.ui.DrawerComponents
import com.zenritec.app.ui.DrawerContentLambda
import com.zenritec.app.ui.GamesIconCache
import com.zenritec.app.ui.GradientBrush
import com.zenritec.app.ui.HomeContentLambda
import com.zenritec.app.ui.HomeNavItem
import com.zenritec.app.ui.HomeViewModel2
import com.zenritec.app.ui.IconVector
import com.zenritec.app.ui.LiveTvIconCache
import com.zenritec.app.ui.Marker7
import com.zenritec.app.ui.MovieCatalogViewModel
import com.zenritec.app.ui.MoviesIconProvider
import com.zenritec.app.ui.NavComposables
import com.zenritec.app.ui.RouteNavigator
import com.zenritec.app.ui.SettingsIcon
import com.zenritec.app.ui.SmartDisplayIconCache
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.ui.SolidFill
import com.zenritec.app.ui.StrokeJoinType
import com.zenritec.app.ui.TVHomeContent
import com.zenritec.app.ui.TVHomeLazyInit
import com.zenritec.app.ui.TVHomeSocketListener
import com.zenritec.app.ui.UiComposer
import com.zenritec.app.ui.UiModifier
import com.zenritec.app.ui.UpdateViewModel
import com.zenritec.app.ui.UserViewModel
import com.zenritec.app.ui.VectorPathBuilder
import com.zenritec.app.ui.Empty
import com.zenritec.app.ui.shouldExecute
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import io.socket.client.Socket
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

@Marker7
class TVHomeActivity : FragmentActivity() {

    /**
     * Each of the four view models is scoped to this activity and is created the first time it is
     * read.
     */
    val catalogViewModel: MovieCatalogViewModel by viewModels()
    val playerViewModel: HomeViewModel2 by viewModels()
    val settingsViewModel: UserViewModel by viewModels()
    val deviceViewModel: UpdateViewModel by viewModels()
    /**
     * The initializer receives this activity and runs once, on the first read of deferredValue.
     */
    val deferredValue by lazy(TVHomeLazyInit(this, 0))

    /**
     * Set in onCreate and cleared in onDestroy, so it is null before creation and after
     * destruction.
     */
    var secureStorage: FlutterSecureStorage? = null
    /**
     * Taken from SocketManager after init. If SocketManager gives null, connect and both listener
     * registrations are skipped by the safe calls.
     */
    var socket: Socket? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        secureStorage = FlutterSecureStorage(this, emptyMap())
        // Must run before SocketManager.socket is read on the next line, because that read depends
        // on this call.
        SocketManager.init(this)
        socket = SocketManager.socket
        socket?.connect()

        // The connect listener is registered after connect() has been called. One listener class
        // serves both events and is told apart only by its second argument, 0 here and 1 below.
        socket?.on(Socket.EVENT_CONNECT, TVHomeSocketListener(this, 0))

        socket?.on("device-unlinked", TVHomeSocketListener(this, 1))

        // Compose content is set last, after storage and the socket are ready.
        ComposeHost.setContent(this, ComposableLambda2(TVHomeContent(this, 0), true, 1137098366))
    }

    /**
     * Composable body of the home screen, with the composer protocol written out by hand. It opens
     * a restart group, works out which inputs changed, and either builds the drawer UI or skips to
     * the group end, then registers itself to be re-run.
     */
    fun Content(params: ContentParams, parentComposer: UiComposer, changed: Int) {
        val composer = parentComposer.startRestartGroup(1283516897)
        // Sets bit 4 if params changed, otherwise 2, and bit 32 if this instance changed,
        // otherwise 16. These bits are OR-ed with the caller's flags. For example, with nothing
        // changed and changed set to 0, dirty is 2 or 16, which is 18.
        val dirty = (if (composer.changed(params)) 4 else 2) or changed or
            (if (composer.changedInstance(this)) 32 else 16)
        // With dirty at 18, masking with 0x13 gives 18, so the second argument is false. If params
        // changed, dirty is 20 and masking gives 16, so the argument is true.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val navController = NavComposables.rememberController(arrayOf<RouteNavigator>(), composer)
            val entry: BackStackEntry? = NavComposables.currentEntryState(navController, composer).value
            val route = entry?.destination?.route
            val drawerState = DrawerComponents.rememberDrawerState(composer)
            // The remembered slot holds the Empty sentinel only on the first composition. At that
            // point a coroutine scope is created and stored, and later recompositions reuse that
            // same scope.
            var remembered = composer.rememberedValue()
            if (remembered === ComposerDefaults.Empty) {
                remembered = CompositionScopes.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                composer.updateRememberedValue(remembered)
            }
            val coroutineScope = remembered as CoroutineScope
            // This is true for any route with the "movie/detail" prefix. It is false when there is
            // no back-stack entry, because route is then null. Both the drawer and main-content
            // lambdas receive the flag.
            val isMovieDetail = route != null && route.startsWith("movie/detail")

            // Vector icons are built once and cached in their holders
            val navItems = buildList {
                // The item list is rebuilt every time this body runs; only the icon objects are
                // reused. A path is built only when the holder is still null.
                var liveTvIcon = LiveTvIconCache.cached
                if (liveTvIcon == null) {
                    // The icon is named "Filled.LiveTv" and uses a 24 by 24 size and viewport. It
                    // is filled solid black and drawn from the three closed subpaths below.
                    val builder = IconVector.Builder("Filled.LiveTv", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                    val fill = SolidFill(ColorValue.Black, null)
                    val join = StrokeJoinType.Bevel
                    val path = VectorPathBuilder(6)
                    path.moveTo(21.0f, 6.0f)
                    path.horizontalLineToRelative(-7.59f)
                    path.lineToRelative(3.29f, -3.29f)
                    path.lineTo(16.0f, 2.0f)
                    path.lineToRelative(-4.0f, 4.0f)
                    path.lineToRelative(-4.0f, -4.0f)
                    path.lineToRelative(-0.71f, 0.71f)
                    path.lineTo(10.59f, 6.0f)
                    path.lineTo(3.0f, 6.0f)
                    path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.89f, -2.0f, 2.0f)
                    path.verticalLineToRelative(12.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(18.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.lineTo(23.0f, 8.0f)
                    path.curveToRelative(0.0f, -1.11f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.close()
                    path.moveTo(21.0f, 20.0f)
                    path.lineTo(3.0f, 20.0f)
                    path.lineTo(3.0f, 8.0f)
                    path.horizontalLineToRelative(18.0f)
                    path.verticalLineToRelative(12.0f)
                    path.close()
                    path.moveTo(9.0f, 10.0f)
                    path.verticalLineToRelative(8.0f)
                    path.lineToRelative(7.0f, -4.0f)
                    path.close()
                    IconVector.Builder.addPath(builder, path.nodes, fill, join)
                    liveTvIcon = builder.build()
                    LiveTvIconCache.cached = liveTvIcon
                }
                // The final order is Live TV, Movies, Games, Mini YT, then Settings. The second
                // string of each item is its route id, which goes to the drawer together with the
                // nav controller.
                add(HomeNavItem("Live TV", "live_tv", liveTvIcon))
                // The Movies and Settings icons come from providers instead of being drawn inline
                // here.
                val moviesIcon = MoviesIconProvider.getIcon()
                // This item is held back so that Movies, Games and Mini YT can be appended
                // together after Live TV.
                val moviesItem = HomeNavItem("Movies", "movies", moviesIcon)
                var gamesIcon = GamesIconCache.cached
                if (gamesIcon == null) {
                    val builder = IconVector.Builder("Filled.Games", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                    val fill = SolidFill(ColorValue.Black, null)
                    val join = StrokeJoinType.Bevel
                    val path = VectorPathBuilder(6)
                    path.moveTo(15.0f, 7.5f)
                    path.verticalLineTo(2.0f)
                    path.horizontalLineTo(9.0f)
                    path.verticalLineToRelative(5.5f)
                    path.lineToRelative(3.0f, 3.0f)
                    path.lineToRelative(3.0f, -3.0f)
                    path.close()
                    path.moveTo(7.5f, 9.0f)
                    path.horizontalLineTo(2.0f)
                    path.verticalLineToRelative(6.0f)
                    path.horizontalLineToRelative(5.5f)
                    path.lineToRelative(3.0f, -3.0f)
                    path.lineToRelative(-3.0f, -3.0f)
                    path.close()
                    path.moveTo(9.0f, 16.5f)
                    path.verticalLineTo(22.0f)
                    path.horizontalLineToRelative(6.0f)
                    path.verticalLineToRelative(-5.5f)
                    path.lineToRelative(-3.0f, -3.0f)
                    path.lineToRelative(-3.0f, 3.0f)
                    path.close()
                    path.moveTo(16.5f, 9.0f)
                    path.lineToRelative(-3.0f, 3.0f)
                    path.lineToRelative(3.0f, 3.0f)
                    path.horizontalLineTo(22.0f)
                    path.verticalLineTo(9.0f)
                    path.horizontalLineToRelative(-5.5f)
                    path.close()
                    IconVector.Builder.addPath(builder, path.nodes, fill, join)
                    gamesIcon = builder.build()
                    GamesIconCache.cached = gamesIcon
                }
                val gamesItem = HomeNavItem("Games", "games", gamesIcon)
                var smartDisplayIcon = SmartDisplayIconCache.cached
                if (smartDisplayIcon == null) {
                    val builder = IconVector.Builder("Filled.SmartDisplay", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                    val fill = SolidFill(ColorValue.Black, null)
                    val join = StrokeJoinType.Bevel
                    val path = VectorPathBuilder(6)
                    path.moveTo(20.0f, 4.0f)
                    path.horizontalLineTo(4.0f)
                    path.curveTo(2.9f, 4.0f, 2.0f, 4.9f, 2.0f, 6.0f)
                    path.verticalLineToRelative(12.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(16.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.verticalLineTo(6.0f)
                    path.curveTo(22.0f, 4.9f, 21.1f, 4.0f, 20.0f, 4.0f)
                    path.close()
                    path.moveTo(9.5f, 16.5f)
                    path.verticalLineToRelative(-9.0f)
                    path.lineToRelative(7.0f, 4.5f)
                    path.lineTo(9.5f, 16.5f)
                    path.close()
                    IconVector.Builder.addPath(builder, path.nodes, fill, join)
                    smartDisplayIcon = builder.build()
                    SmartDisplayIconCache.cached = smartDisplayIcon
                }
                // The "miniyoutube" route id is paired with the SmartDisplay icon built just
                // above.
                addAll(listOf(moviesItem, gamesItem, HomeNavItem("Mini YT", "miniyoutube", smartDisplayIcon)))
                val settingsIcon = SettingsIcon.getIcon()
                add(HomeNavItem("Settings", "settings", settingsIcon))
            }

            // The same colour resource is read twice: once here as a solid background filling a
            // rectangle, and once below as the opaque start of the gradient.
            val backgroundColor = ColorResources.colorResource(composer, R.color.viplay_background)
            val shape = ComposeHelpers.rectangleShape
            val modifier = BackgroundModifiers.background(UiModifier.Empty, backgroundColor, shape)
            val brushFactory = GradientBrush.FACTORY
            val startColor = ColorValue.box(ColorResources.colorResource(composer, R.color.viplay_background))
            // The vertical gradient fades from the background colour to transparent.
            val gradient = GradientBrush.Factory.verticalGradient(
                brushFactory,
                listOf(startColor, ColorValue.box(ColorValue.Transparent)),
                0.0f,
                14
            )
            // Each remembered lambda is identified by its fixed integer key. This one captures the
            // navigation state, the nav items and the scope it needs to act on the drawer.
            val drawerContent = ComposeHelpers.rememberComposableLambda(
                702027475,
                DrawerContentLambda(isMovieDetail, navItems, route, navController, coroutineScope, drawerState),
                composer
            )
            // The main content gets the movie-detail flag, the nav controller, this activity and
            // the incoming params.
            val mainContent = ComposeHelpers.rememberComposableLambda(
                576078756,
                HomeContentLambda(isMovieDetail, navController, this, params),
                composer
            )
            // The drawer is assembled from the drawer lambda, the background modifier, the shared
            // drawer state, the gradient and the main content.
            DrawerComponents.navigationDrawer(drawerContent, modifier, drawerState, gradient, mainContent, composer, 24582, 0)
        } else {
            // This runs only when shouldExecute returns false; the previously composed UI for this
            // group is kept as it was.
            composer.skipToGroupEnd()
        }
        // Re-run this content with the same arguments when the group is invalidated
        composer.endRestartGroup()?.updateScope { c, _ -> Content(params, c, changed or 1) }
    }

    override fun onDestroy() {
        // off() with no arguments removes every listener on the socket, including the two added in
        // onCreate, before SocketManager disconnects.
        try {
            socket?.off()
            SocketManager.disconnect()
            socket = null
        } catch (e: Exception) {
        }
        // Any exception from teardown is swallowed, so this clearing and super.onDestroy still run
        // even when the socket calls throw.
        secureStorage = null
        super.onDestroy()
    }

}
