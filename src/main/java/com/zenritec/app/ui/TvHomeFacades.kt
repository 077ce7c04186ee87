package com.zenritec.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.Navigator
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

/*
 * The facades that the TV home's hand-called Compose code names, each handing on to the real Compose,
 * navigation-compose or tv-material (stand-in) member.
 */

/** What TVHomeActivity.Content is given: the loading dialog's handle (TVHomeActivity.deferredValue). */
typealias ContentParams = DialogCallbacks

/** The loading overlay that the TV routes are given (the same loading dialog's handle). */
typealias LoadingOverlayState = DialogCallbacks

typealias BackStackEntry = NavBackStackEntry
typealias RouteNavigator = Navigator<*>
typealias AppNavController = NavHostController
typealias NavGraphScope = NavGraphBuilder
typealias UiModifier = Modifier
typealias StrokeJoinType = StrokeJoin

/** The empty modifier, `Modifier` itself. */
val Modifier.Companion.Empty: Modifier get() = Modifier

/**
 * Runs a real composable in the composer the hand-called code was given: a `@Composable` lambda in its
 * compiled form, (Composer, Int) -> T.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.runComposable(block: @Composable () -> T): T = (block as Function2<Composer, Int, T>).invoke(this, 0)

/**
 * Invokes a composable lambda of two parameters in its compiled form. A ComposableLambdaImpl (what
 * rememberComposableLambda gives) is every FunctionN at once, which Kotlin's cast to Function4 refuses.
 */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(content: Any, p1: Any?, p2: Any?, composer: Composer, changed: Int) {
    if (content is ComposableLambda) content.invoke(p1, p2, composer, changed)
    else (content as Function4<Any?, Any?, Composer, Int, Any?>).invoke(p1, p2, composer, changed)
}

object ComposerDefaults {
    /** Composer.Empty: what rememberedValue() gives on the first composition. */
    val Empty: Any = Composer.Empty
}

object ColorValue {
    val Black = Color.Black
    val Transparent = Color.Transparent
    fun box(color: Color): Color = color
}

object ColorResources {
    fun colorResource(composer: Composer, id: Int): Color = composer.runComposable { colorResource(id) }
}

object BackgroundModifiers {
    fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}

object GradientBrush {
    val FACTORY = Brush.Companion

    object Factory {
        /** Brush.verticalGradient(colors, startY) (the other parameters at their defaults). */
        fun verticalGradient(factory: Brush.Companion, colors: List<Color>, startY: Float, defaults: Int): Brush =
            factory.verticalGradient(colors, startY)
    }
}

/** SolidColor(color). */
fun SolidFill(color: Color, marker: Any?): Brush = SolidColor(color)

/** PathBuilder() (the capacity is the decompiled list's). */
fun VectorPathBuilder(capacity: Int): PathBuilder = PathBuilder()

object IconVector {
    /** ImageVector.Builder with the sizes given in dp; tint colour and blend mode at their defaults. */
    class Builder(
        name: String,
        defaultWidth: Float,
        defaultHeight: Float,
        viewportWidth: Float,
        viewportHeight: Float,
        tintColor: Long,
        tintBlendMode: Int,
        autoMirror: Boolean,
        defaults: Int,
        marker: Any?,
    ) {
        val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

        fun build(): ImageVector = builder.build()

        companion object {
            /** ImageVector.Builder.addPath(pathData, fill = fill, strokeLineJoin = join). */
            fun addPath(builder: Builder, nodes: List<PathNode>, fill: Brush, join: StrokeJoin) {
                builder.builder.addPath(nodes, fill = fill, strokeLineJoin = join)
            }
        }
    }
}

object ComposeHelpers {
    val rectangleShape: Shape = RectangleShape

    /** androidx.compose.runtime.internal.rememberComposableLambda(key, tracked = true, block). */
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): Any =
        composer.runComposable { rememberComposableLambda(key, true, block) }
}

object NavComposables {
    fun rememberController(navigators: Array<RouteNavigator>, composer: Composer): NavHostController =
        composer.runComposable { rememberNavController(*navigators) }

    fun currentEntryState(navController: NavHostController, composer: Composer): State<NavBackStackEntry?> =
        composer.runComposable { navController.currentBackStackEntryAsState() }
}

/**
 * androidx.compose.runtime.internal.ComposableLambdaImpl (block, tracked, key) as the routes name it: a
 * navigation destination's content in its compiled form, run inside a group keyed by [key].
 */
class ComposableLambdaHolder(val block: Any, val tracked: Boolean, val key: Int) :
    Function4<Any?, Any?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, composer: Composer, changed: Int) {
        composer.startReplaceGroup(key)
        invokeComposable(block, p1, p2, composer, changed)
        composer.endReplaceGroup()
    }
}

object NavGraphRoutes {
    /** NavGraphBuilder.composable(route, arguments, content = the compiled content). */
    @Suppress("UNCHECKED_CAST")
    fun addRoute(graph: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, defaults: Int) {
        graph.composable(route, arguments ?: emptyList()) { entry ->
            invokeComposable(content, this, entry, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

object NavArgumentFactory {
    fun argument(name: String, builder: (NavArgumentBuilder) -> Unit): NamedNavArgument = navArgument(name) { builder(this) }
}

/** The route arguments' types: 19 seeAllContent, 20 subjectId, both strings. */
class NavArgumentTypeLambda(val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}

/** One entry of the TV home's drawer: its title, route and icon. */
data class HomeNavItem(val title: String, val route: String, val icon: ImageVector)

object LiveTvIconCache {
    var cached: ImageVector? = null
}

object GamesIconCache {
    var cached: ImageVector? = null
}

object SmartDisplayIconCache {
    var cached: ImageVector? = null
}

object MoviesIconProvider {
    fun getIcon(): ImageVector = Icons.Filled.Movie
}

object SettingsIcon {
    fun getIcon(): ImageVector = Icons.Filled.Settings
}
