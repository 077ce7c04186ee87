/*
 * Picks one of two full-size lazy lists for the screen body, depending on the selected filter.
 * invoke reads selectedFilter. The string "Semua" selects a list built by ListContentLambda from
 * the game, favorites, recent, search and all-games states. Any other value selects a list built
 * by SessionLambda from the filter and sort states, with emptyContent also passed to the list.
 * Each list body is remembered in the composer and rebuilt only when its inputs change.
 */
package com.zenritec.app.ui

import android.content.Context
import kotlin.jvm.functions.Function3

internal class PullToRefreshContent(
    val gameState: ScreenState,
    val onRefresh: Function1<Any?, Any?>,
    val favoritesState: ScreenState,
    val navController: NavHostController2,
    val context: Context,
    val recentState: ScreenState,
    val searchState: ScreenState,
    val allGamesState: ScreenState,
    val emptyContent: ListScrollState,
    val filterState: ScreenState,
    val sortState: ScreenState,
    val selectedFilter: MutableStateHolder,
    val selectedFilterAnim: MutableStateHolder,
    val activity: MutableStateHolder
) : Function3<IconButtonScope, UiComposer, Int, Unit> {
    override fun invoke(scope: IconButtonScope, composer: UiComposer, changed: Int) {
        // This is false only when bit 4 of changed is set and bit 0 is clear; in every other case
        // the composer decides whether the body runs.
        val needsPrologue = (changed and 0x11) != 16
        if (composer.shouldExecute(changed and 1, needsPrologue)) {
            // selectedFilter must hold a non-null String, or the cast throws. The comparison is
            // exact and case-sensitive.
            val showAll = (selectedFilter.value as String) == "Semua"
            val empty = SlotMarkers.empty
            val base = UiModifier.base

            if (showAll) {
                // Each branch has its own group key, so switching filters replaces the group and
                // its remembered list body instead of reusing the other branch's slot.
                composer.startReplaceableGroup(-1264073250)
                val modifier = SizeModifiers.fillMaxSize(base, 1.0f)
                val invalid = composer.changed(gameState) or composer.changed(onRefresh) or
                    composer.changed(favoritesState) or composer.changedInstance(navController) or
                    composer.changedInstance(context) or composer.changed(recentState) or
                    composer.changed(searchState) or composer.changed(allGamesState)
                var listContent = composer.rememberedValue()
                // The list body is rebuilt when any of the eight inputs changed, or when the slot
                // still holds the empty marker, as on the first pass.
                if (invalid || listContent === empty) {
                    listContent = ListContentLambda(
                        gameState, onRefresh, favoritesState, navController, context, recentState, searchState, allGamesState
                    )
                    composer.updateRememberedValue(listContent)
                }
                SectionPadding.lazyList(
                    modifier, null, null, null, null, null, false, null, listContent as Function1<*, *>, composer, 6, 510
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1261860501)
                val modifier = SizeModifiers.fillMaxSize(base, 1.0f)
                // This branch's list body is keyed on filterState, onRefresh, navController,
                // context and sortState; the other values it captures do not cause a rebuild.
                val invalid = composer.changed(filterState) or composer.changed(onRefresh) or
                    composer.changedInstance(navController) or composer.changedInstance(context) or
                    composer.changed(sortState)
                var listContent = composer.rememberedValue()
                if (invalid || listContent === empty) {
                    listContent = SessionLambda(
                        filterState, onRefresh, navController, context, selectedFilterAnim, activity, sortState
                    )
                    composer.updateRememberedValue(listContent)
                }
                SectionPadding.lazyList(
                    modifier,
                    emptyContent,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    listContent as Function1<*, *>,
                    composer,
                    6,
                    508
                )
                composer.endReplaceableGroup()
            }

        } else {
            // Reached when the composer reports the body need not run, so neither list is emitted.
            composer.skipToGroupEnd()
        }
    }
}
