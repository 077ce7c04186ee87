/*
 * Dispatches one four-argument call to one of four screen functions, chosen by a fixed case index.
 * Each case casts the captured values and the call arguments to the types that screen takes and
 * forwards them, so the caller must pair each index with matching values.
 */
package com.zenritec.app.ui

import com.zenritec.app.lemuroid.app.mobile.feature.favorites.FavoritesScreen
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeScreen
import com.zenritec.app.screens.activities.tv.TVHomeActivity

/**
 * Content lambdas of navigation routes and list items, selected by [caseIndex]; the three
 * captured values are handed to the selected content together with the invocation arguments.
 */
class ComposableRouteLambda(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val caseIndex: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Casts to generic function types check only the raw Function1 type. Any other argument of the
     * wrong type fails with ClassCastException when invoke runs, not when the lambda is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        data: Any?,
        composer: Any?,
        changed: Any?
    ): Any? = when (caseIndex) {
        // Case 0 casts data to an Int and both callbacks to one-argument functions.
        0 -> FavoritesScreen(
            primary as FavoritesItems,
            secondary as Function1<Any?, Unit>,
            tertiary as Function1<Any?, Unit>,
            scope as FavoritesItemScope,
            data as Int,
            composer as UiComposer,
            changed as Int
        )
        // Case 1 takes a route entry as data instead of an Int, and tertiary supplies the
        // activity.
        1 -> GameMenuActivity.GameMenuScreen(
            primary as NavigationController,
            secondary as GameMenuActivity.GameMenuRequest,
            tertiary as GameMenuActivity,
            scope as RouteScope,
            data as RouteEntry,
            composer as UiComposer,
            changed as Int
        )
        2 -> HomeScreen(
            primary as List<Any>,
            secondary as Function1<Any?, Unit>,
            tertiary as Function1<Any?, Unit>,
            scope as HomeItemScope,
            data as Int,
            composer as UiComposer,
            changed as Int
        )
        else -> {
            // Every index other than 0 to 2, negatives included, lands here. primary must be a
            // TVHomeActivity, whose two view models feed the search screen.
            val activity = primary as TVHomeActivity
            // The changed flags are passed as a literal 0 instead of the changed argument.
            SearchScreen(
                activity.catalogViewModel,
                activity.gamePlayerViewModel,
                secondary as DialogCallbacks,
                tertiary as NavigationController,
                composer as UiComposer,
                0
            )
            // Yields Unit explicitly, so this branch returns Unit whatever SearchScreen returns.
            Unit
        }
    }
}
