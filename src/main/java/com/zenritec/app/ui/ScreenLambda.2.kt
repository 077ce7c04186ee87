/*
 * Packs many composable bodies and callbacks into one two-argument function object. The
 * constructor stores a kind code and two captured values; invoke casts those values and both call
 * arguments to the types that kind expects and then calls through. Some kinds forward straight to
 * screen functions in other files. Others hold inline bodies that check composer.shouldRun,
 * remember values keyed on changed inputs, and otherwise skip the group. Kind 3 builds a kind 4
 * instance to run inside subcomposition, so kinds can nest, and any kind without its own branch
 * runs the dialog branch.
 */
package com.zenritec.app.ui

import android.content.Context
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuHomeScreenKt
import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeScreenKt
import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainNavigationBarKt
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainNavigationRoutes
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainRoute
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainTopBarKt
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.AdvancedSettingsScreenKt
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.AdvancedSettingsViewModel
import com.zenritec.app.lemuroid.app.mobile.shared.compose.ui.LemuroidGameListRowKt
import com.zenritec.app.lemuroid.app.shared.game.BaseGameActivity
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsListKt
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlin.reflect.KFunction

/**
 * Composable bodies and callbacks of several screens; [kind] selects which one runs.
 */
class ScreenLambda(val kind: Int, val first: Any?, val second: Any?) :
    Function2<Any?, Any?, Any?> {

    /**
     * The flags argument is dropped, and the parameter order is rearranged into the primary (kind,
     * first, second) form.
     */
    constructor(first: Any?, second: Any?, flags: Int, kind: Int) : this(kind, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A remembered slot that was never written returns this sentinel, so the identity checks
        // below use it to decide when to create and store a value.
        val empty: EmptySentinel = ComposerSentinels.EMPTY
        // Usually p1 is the composer and p2 the changed bits, but kinds 3, 11, 12, 13, 14 and 16
        // use them for other types; a mismatched argument fails with a ClassCastException.
        return when (kind) {
    22 -> MainNavigationBarKt.navigationBarContent(
        first as NavigationBarScope,
        second as MainNavigationRoutes,
        p1 as UiComposer,
        p2 as Int
    )

    24 -> MainTopBarKt.topBarContent(
        first as MainRoute,
        second as NavigationHandle,
        p1 as UiComposer,
        p2 as Int
    )

    20 -> MainActivity.mainRouteContent(
        first as MainRoute,
        second as NavigationHost,
        p1 as UiComposer,
        p2 as Int
    )

    0 -> AdvancedSettingsScreenKt.advancedSettingsScreenContent(
        first as AdvancedSettingsViewModel,
        second as NavigationHandle,
        p1 as UiComposer,
        p2 as Int
    )

    1 -> BaseGameActivity.composeGameScreen(
        first as BaseGameActivity,
        second as Lazy<*>,
        p1 as UiComposer,
        p2 as Int
    )

    19 -> LemuroidSettingsListKt.settingsListContent(
        first as List<*>,
        second as SettingsState,
        p1 as UiComposer,
        p2 as Int
    )

    // Here p1 is an Int and p2 a String, passed to the menu selection rather than used as composer
    // arguments.
    11 -> GameMenuHomeScreenKt.selectMenuOption(
        first as KFunction<*>,
        second as ArrayList<*>,
        p1 as Int,
        p2 as String
    )

    13 -> HomeScreenKt.homeListContent(
        first as HomeViewModel,
        second as Context,
        p1 as ListItemScope,
        p2 as ListItemInfo
    )

    2 -> BaseGameActivity.composeGameScreenState(
        first as BaseGameActivity,
        second as GameScreenState,
        p1 as UiComposer,
        p2 as Int
    )

    18 -> LemuroidGameListRowKt.gameListRowContent(
        first as Game,
        second as (Any?) -> Unit,
        p1 as UiComposer,
        p2 as Int
    )

    21 -> MainActivity.mainNavigationContent(
        first as NavigationHost,
        second as MainActivity,
        p1 as UiComposer,
        p2 as Int
    )

    3 -> {
        val policy = first as ConstrainedMeasurePolicy
        val content = second as Function3<Any?, Any?, Any?, Unit>
        val measureScope = p1 as SubcomposeScope
        val constraints = p2 as LayoutConstraints
        // The scope pairs the measure scope with the raw constraints value, so the content
        // rendered by kind 4 can read the incoming constraints.
        val scope = ConstrainedScope(measureScope, constraints.value, null)
        val inner = ScreenLambda(4, content, scope)
        // Subcomposes the kind 4 body under the Unit slot id and gives the resulting measurables
        // to the policy together with the same constraints.
        policy.measure_3p2s80s(
            measureScope,
            measureScope.subcompose(Unit, ComposableBody(inner, true, -431986394)),
            constraints.value
        )
    }

    4 -> {
        val content = first as Function3<Any?, Any?, Any?, Unit>
        val scope = second as ConstrainedScope
        val composer = p1 as UiComposer
        val changed = p2 as Int
        // The composer gets bit 0 of changed and whether the low two bits differ from 2; changed 0
        // or 1 passes true, changed 2 passes false, and skipGroup runs when the composer declines.
        if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
            ComposeTrace.MARKER
            content.invoke(scope, composer, 0)
        } else {
            composer.skipGroup()
        }
        Unit
    }

    5 -> {
        val content = first as RowContent
        val scope = second as RowContentScope
        val composer = p1 as UiComposer
        // Kinds 5 to 8 ignore p2 and pass a changed value built by ChangedFlags.update(1).
        content.renderRow(scope, composer, ChangedFlags.update(1))
        Unit
    }

    6 -> {
        val content = first as ColumnContent
        val scope = second as ColumnContentScope
        val composer = p1 as UiComposer
        content.renderColumn(scope, composer, ChangedFlags.update(1))
        Unit
    }

    7 -> {
        val content = first as ListContent
        val scope = second as ListContentScope
        val composer = p1 as UiComposer
        content.renderList(scope, composer, ChangedFlags.update(1))
        Unit
    }

    8 -> {
        val content = first as GridContent
        val scope = second as GridContentScope
        val composer = p1 as UiComposer
        content.renderGrid(scope, composer, ChangedFlags.update(1))
        Unit
    }

    9 -> {
        val model = first as TabModel
        val style = second as TabStyle
        val composer = p1 as UiComposer
        val changed = p2 as Int
        if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
            ComposeTrace.MARKER
            // When the model changes, or nothing is remembered yet, a new derived TabState is
            // built and stored; otherwise the remembered one is reused.
            val modelChanged = composer.changedValue(model)
            var state = composer.rememberedValue()
            if (modelChanged || state === empty) {
                state = StateFactory.derivedState(TabStateLambda(model, 1))
                composer.updateRemembered(state)
            }
            // The derived state's value is read at each composition, so the tab always renders the
            // current TabState.
            TabRenderer.renderTab(style, (state as StateValue).value as TabState, composer, 0)
        } else {
            composer.skipGroup()
        }
        Unit
    }

    10 -> {
        val style = first as TabStyle
        val state = second as TabState
        val composer = p1 as UiComposer
        TabRenderer.renderTab(style, state, composer, ChangedFlags.update(1))
        Unit
    }

    12 -> {
        val manager = first as RememberManager
        val writer = second as SlotWriterRef
        val index = p1 as Int
        // Slot removal callback: lifecycle nodes are released, reusable slots and unknown values
        // are left alone, and remembered holders and recompose entries are removed from the writer
        // before they are forgotten or released.
        if (p2 is NodeLifecycle) {
            manager.releasing(p2)
        } else if (p2 !is ReusableSlot) {
            if (p2 is RememberedHolder) {
                SlotTableOps.removeSlot(writer, index, p2)
                manager.forgetting(p2)
            } else if (p2 is RecomposeEntry) {
                SlotTableOps.removeSlot(writer, index, p2)
                p2.release()
            }
        }
        Unit
    }

    14 -> {
        val cells = first as GridCellsSpec
        val spacing = second as HorizontalSpacing
        val density = p1 as DensityScope
        val constraints = p2 as LayoutConstraints
        // A grid whose maximum width is unbounded fails here, before any cell sizes are computed.
        if (LayoutConstraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
            LayoutPreconditions.fail("LazyVerticalGrid's width should be bound by parent.")
        }
        val width = LayoutConstraints.maxWidth(constraints.value)
        // Cell sizes come from the bounded width and the spacing converted to pixels; positions
        // are then filled left to right by the arrangement.
        val sizes = cells.cellSizes(density, width, density.toPx(spacing.spacing())).toIntArray()
        val positions = IntArray(sizes.size)
        spacing.arrange(density, width, sizes, LayoutDir.Ltr, positions)
        SlotsResult(4, sizes, positions)
    }

    15 -> {
        val factory = first as ItemContentFactory
        val cached = second as CachedItemContent
        val composer = p1 as UiComposer
        val changed = p2 as Int
        if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
            ComposeTrace.MARKER
            val provider = factory.itemProvider.invoke() as ItemProvider
            var index = cached.lastIndex
            val key = cached.key
            // The cached index is reused only while it still points at the same key.
            if (index >= provider.itemCount() || provider.keyAt(index) != key) {
                // For example, a cached index of 5 in a list that shrank to 4 items triggers a key
                // lookup; if the key is now at 2 the cache becomes 2, and if it is absent the
                // cache keeps 5 and an empty group is emitted.
                index = provider.indexOf(key)
                if (index != -1) {
                    cached.lastIndex = index
                }
            }
            if (index != -1) {
                // The found and not-found branches use different group keys, so the composer never
                // matches an item group against the empty one.
                composer.startGroup(-1664741271)
                ItemRendering.renderItem(provider, factory.stateHolder, index, cached.key, composer, 0)
                composer.endGroup()
            } else {
                composer.startGroup(-1664505826)
                composer.endGroup()
            }
            // The dispose callback is recreated only when the cached instance changes, and the
            // disposable effect restarts when the key changes.
            val cachedChanged = composer.changedInstance(cached)
            var onDispose = composer.rememberedValue()
            if (cachedChanged || onDispose === empty) {
                onDispose = DisposeLambda(cached, 20)
                composer.updateRemembered(onDispose)
            }
            Effects.disposableEffect(key, onDispose as (Any?) -> Unit, composer)
        } else {
            composer.skipGroup()
        }
        Unit
    }

    16 -> {
        val factory = first as ItemContentFactory
        val policy = second as ItemMeasurePolicy
        val measureScope = p1 as SubcomposeScope
        val constraints = p2 as LayoutConstraints
        // The measure scope is wrapped together with the factory before measuring, so the policy
        // measures items through the factory.
        policy.measure(ItemMeasureScope(factory, measureScope), constraints.value)
    }

    17 -> {
        val body = first as ComposableBody
        val itemScope = second as ItemScopeRef
        val composer = p1 as UiComposer
        val changed = p2 as Int
        if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
            ComposeTrace.MARKER
            body.invoke(itemScope, composer, 0)
        } else {
            composer.skipGroup()
        }
        Unit
    }

    23 -> {
        val options = first as List<*>
        val onSelect = second as (Any?) -> Unit
        val composer = p1 as UiComposer
        OptionList.renderOptions(options, onSelect, composer, ChangedFlags.update(7))
        Unit
    }

    25 -> {
        val navHost = first as NavigationHost
        val screenState = second as NavScreenState
        val composer = p1 as UiComposer
        val changed = p2 as Int
        if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
            ComposeTrace.MARKER
            val modifier = SizeModifiers.fillMax(UiModifiers.EMPTY, 1.0f)
            // Because the or operator does not short-circuit, both changedInstance checks always
            // run, even when the first reports a change.
            val stateChanged = composer.changedInstance(screenState) or composer.changedInstance(navHost)
            var builder = composer.rememberedValue()
            if (stateChanged || builder === empty) {
                builder = NavGraphSetup(screenState, navHost, 2)
                composer.updateRemembered(builder)
            }
            // The navigation host starts at the "home" route, filling the available size, and uses
            // the remembered graph builder.
            NavHostBuilder.host(
                navHost, "home", modifier, null, null, null, null, null,
                builder as (Any?) -> Unit, composer, 432, 1016
            )
        } else {
            composer.skipGroup()
        }
        Unit
    }

    26 -> {
        val screenState = first as NavScreenState
        val args = second as ScreenArgs
        val composer = p1 as UiComposer
        ScreenRenderer.renderScreen(screenState, args, composer, ChangedFlags.update(1))
        Unit
    }

    27 -> {
        val iterable = first as List<*>
        val selection = second as SelectionState
        val composer = p1 as UiComposer
        val changed = p2 as Int
        if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
            ComposeTrace.MARKER
            // Each item must be a String; each index gets its own remembered SelectOption,
            // recreated when changedInt reports the index changed.
            iterable.forEachIndexed { index, item ->
                val label = item as String
                // For example, a selectedIndex of 1 marks only the second tab as selected.
                val selected = selection.selectedIndex() == index
                val indexChanged = composer.changedInt(index)
                var onSelect = composer.rememberedValue()
                if (indexChanged || onSelect === empty) {
                    onSelect = SelectOption(index, selection)
                    composer.updateRemembered(onSelect)
                }
                TabButtons.tab(
                    selected, onSelect as () -> Unit, null, false,
                    ComposableLambdas.remember(991220665, LabelText(label, 1), composer),
                    0L, 0L, composer, 24576
                )
            }
            ComposeTrace.MARKER
        } else {
            composer.skipGroup()
        }
        Unit
    }

    28 -> {
        val state = first as TopBarState
        val onBack = second as () -> Unit
        val composer = p1 as UiComposer
        val changed = p2 as Int
        if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
            ComposeTrace.MARKER
            // The title and navigation icon are wrapped as remembered composable lambdas under
            // fixed keys, so they are reused across recompositions.
            val title = ComposableLambdas.remember(1065002615, TitleContent(state, 4), composer)
            val navigationIcon = ComposableLambdas.remember(
                401010297,
                NavigationIconContent(onBack, 1, 0.toByte()),
                composer
            )
            TopBarStyle.HEIGHT
            AppBars.topAppBar(
                title, null, navigationIcon, null, 0.0f, null,
                TopBarStyle.colors(ColorValues.DEFAULT, 0L, composer, 62),
                composer, 390, 186
            )
        } else {
            composer.skipGroup()
        }
        Unit
    }

    else -> {
        // Every kind without its own branch reaches this dialog body, so an unexpected kind fails
        // here on the DialogState cast.
        val dialogState = first as DialogState
        val onDismiss = second as () -> Unit
        val composer = p1 as UiComposer
        DialogRenderer.renderDialog(dialogState, onDismiss, composer, ChangedFlags.update(1))
        Unit
    }
}
    }
}
