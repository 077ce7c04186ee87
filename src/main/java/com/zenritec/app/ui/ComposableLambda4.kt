/*
 * Holds fourteen Compose content bodies and one channel callback behind a single Function3, and
 * picks one by the integer kind fixed at construction. The three constructor values are captured
 * inputs, each cast to the types the chosen body expects. The invocation arguments carry the
 * receiver scope, the Composer and the change-flags Int. Kinds 0–4 and 7 forward straight to
 * screen or card functions. Kinds 5, 6 and 8–13 emit UI inline: they remember click lambdas in
 * composer slots and build layout nodes with a start, create-or-reuse, set, end sequence. Any
 * other kind reads its arguments as a channel, a select instance, a Throwable and a
 * CoroutineContext, and hands them to BufferedChannel.a.
 */
package com.zenritec.app.ui

import android.content.Context
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.game.mobileGameScreen
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.coreoptions.gameMenuCoreOptionsScreen
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainRoute
import com.zenritec.app.lemuroid.app.mobile.feature.main.mainNavigationBar
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.AdvancedSettingsViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.advancedSettingsScreen
import com.zenritec.app.lemuroid.app.mobile.shared.compose.ui.lemuroidGameCard
import com.zenritec.app.lemuroid.app.mobile.shared.compose.ui.lemuroidSystemCard
import com.zenritec.app.lemuroid.app.shared.game.BaseGameScreenViewModel
import com.zenritec.app.lemuroid.app.shared.systems.MetaSystemInfo
import com.zenritec.app.lemuroid.lib.controller.ControllerConfig
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import com.zenritec.app.lemuroid.touchinput.radial.settings.TouchControllerSettingsManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance

/**
 * Runs one of several composable bodies, chosen by [kind], with three captured values.
 */
class ComposableLambda4(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Each branch casts first, second, third and p1–p3 to the types its body needs, so pairing a
     * kind with the wrong payload throws ClassCastException at the first cast that doesn't match.
     * Composable branches return Unit or whatever the delegate returns, and the fallback branch
     * returns what BufferedChannel.a returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val centerVertically = Alignments.centerVertically
        val start = Alignments.start
        val modifier = ModifierCompanion.INSTANCE
        // rememberedValue hands back this sentinel for a slot that was never written. Comparing
        // against it by identity is how each inline body tells first composition apart from a
        // lambda already stored.
        val empty = ComposerCompanion.empty
        return when (kind) {
            0 -> {
                // Kinds 0–4 and 7 do no flag checks or remembering of their own. They pass the
                // captures and the scope, composer and flags unchanged, so any skipping is left to
                // the callee.
                advancedSettingsScreen(
                    first as AdvancedSettingsViewModel.State,
                    second as AdvancedSettingsViewModel,
                    third as NavController,
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int,
                )
            }

            1 -> {
                gameMenuCoreOptionsScreen(
                    first as ArrayList<*>,
                    second as GameMenuActivity.GameMenuRequest,
                    third as Context,
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int,
                )
            }

            2 -> {
                lemuroidGameCard(
                    first as () -> Unit,
                    second as () -> Unit,
                    third as Game,
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int,
                )
            }

            3 -> {
                lemuroidSystemCard(
                    first as MetaSystemInfo,
                    second as String,
                    third as String,
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int,
                )
            }

            4 -> {
                mainNavigationBar(
                    first as MainRoute,
                    second as Context,
                    third as NavController,
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int,
                )
            }

            5 -> {
                val controller = first as ItemController
                val firstState = second as MutableState<*>
                val secondState = third as MutableState<*>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // shouldExecute gets the low bit of flags and whether flags masked with 0x11
                // differs from 16: flags 16 gives (0, false) and flags 0 gives (0, true). When it
                // answers false, skipToGroupEnd moves past this body's group so the slot table
                // stays aligned.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val controllerChanged = composer.changedInstance(controller)
                    // Each rememberedValue call reads the next slot in order, so the sequence of
                    // remember calls in a body must stay the same across recompositions.
                    var onClick = composer.rememberedValue()
                    // The click lambda is rebuilt only when the controller instance changed or the
                    // slot is still empty. A change to either state alone reuses the stored
                    // lambda, which was handed the state objects themselves, not their current
                    // values.
                    if (controllerChanged || onClick === empty) {
                        onClick = ActionLambda(controller, firstState, secondState, 10)
                        composer.updateRememberedValue(onClick)
                    }
                    val function = onClick as () -> Unit
                    val itemModifier = ItemModifier()
                    val sized = SizeModifiers.size(itemModifier, 45f)
                    val shape = SurfaceDefaults.shape(Shapes.circle, composer)
                    // The content lambda is remembered under a fixed key and built from
                    // firstState. The second argument is the 45-sized modifier, and the shape
                    // comes from the circle shape.
                    UiWidgets.surface(
                        function, sized, null, false, 0.0f, shape,
                        SurfaceDefaults.colors(
                            Colors.transparent, 0L, Colors.withAlpha(0.1f, Colors.white), 0L, composer, 390, 250,
                        ),
                        null, null, null,
                        ComposableLambdas.rememberLambda(-929908606, StateContentLambda(firstState, 0), composer),
                        composer, 0, 48, 1948,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val items = first as List<*>
                val destination = second as NavDestination?
                val navController = third as NavController
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                var flags = p3 as Int
                // If neither bit 2 nor bit 4 is set yet, this records whether rowScope changed: 4
                // if it did, 2 if not. For example, flags 0 with an unchanged scope becomes 2,
                // while flags 18 already has bit 2 set and stays 18.
                if ((flags and 6) == 0) {
                    flags = flags or if (!composer.changed(rowScope)) 2 else 4
                }
                // Here the mask is 0x13 against 18. With the examples above, 2 and 0x13 is 2, so
                // the body runs, while 18 and 0x13 is 18, so it is skipped.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // One navigation item is emitted per list entry. Every element must be a
                    // NavItem, or the cast throws partway through the bar.
                    for (element in items) {
                        val item = element as NavItem
                        val label: ComposableLambda?
                        if (item.route != "add") {
                            composer.startReplaceGroup(583721168)
                            label = ComposableLambdas.rememberLambda(-1739406410, NavItemLambda(item, destination, 0), composer)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(583862744)
                            composer.endReplaceGroup()
                            label = null
                        }
                        // Selected when the current destination or one of its parents has this item's route.
                        var selected = false
                        if (destination != null) {
                            val sequence = NavDestinations.hierarchy(destination)
                            if (sequence != null) {
                                // The loop stops at the first match. A null destination or a null
                                // hierarchy leaves the item unselected.
                                for (parent in sequence) {
                                    if ((parent as NavDestination).route == item.route) {
                                        selected = true
                                        break
                                    }
                                }
                            }
                        }
                        // Unspecified colors (16) fall back to the default navigation bar colors.
                        var indicatorColor = Colors.transparent
                        var itemColor = Colors.unspecified
                        // The default colours are read from the local colour scheme once per item,
                        // inside the loop.
                        val defaults = NavigationBarDefaults.defaultColors(
                            composer.consume(ColorSchemes.localColorScheme) as ColorScheme,
                        )
                        val selectedIconColor = if (itemColor != 16L) itemColor else defaults.selectedIconColor
                        val selectedTextColor = if (itemColor != 16L) itemColor else defaults.selectedTextColor
                        if (indicatorColor == 16L) {
                            indicatorColor = defaults.selectedIndicatorColor
                        }
                        val unselectedIconColor = if (itemColor != 16L) itemColor else defaults.unselectedIconColor
                        val unselectedTextColor = if (itemColor != 16L) itemColor else defaults.unselectedTextColor
                        val disabledIconColor = if (itemColor != 16L) itemColor else defaults.disabledIconColor
                        // itemColor is replaced only after the four reads above have compared it
                        // against 16. Moving this reassignment earlier would make those slots see
                        // the disabled text default instead of the original value.
                        if (itemColor == 16L) {
                            itemColor = defaults.disabledTextColor
                        }
                        val colors = NavItemColors(
                            selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor,
                            unselectedTextColor, disabledIconColor, itemColor, null,
                        )
                        // The two checks are joined with a non-short-circuit or, so both changed
                        // calls run every time. Skipping one would shift the composer's comparison
                        // slots for later items.
                        val itemChanged = composer.changed(item) or composer.changedInstance(navController)
                        var onClick = composer.rememberedValue()
                        if (itemChanged || onClick === empty) {
                            onClick = PairActionLambda(29, item, navController)
                            composer.updateRememberedValue(onClick)
                        }
                        // The mask keeps only bits 1–3 of flags, the ones set from the rowScope
                        // check above, and adds the constant 0xc00. The remembered onClick is
                        // rebuilt when the item or the navController instance changes.
                        NavigationBars.navigationBarItem(
                            rowScope, selected, onClick as () -> Unit,
                            ComposableLambdas.rememberLambda(1423642752, NavItemLambda(item, destination, 1), composer),
                            null, false, label, false, colors, composer, (flags and 0xe) or 0xc00, 344,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            7 -> {
                mobileGameScreen(
                    first as ControllerConfig,
                    second as TouchControllerSettingsManager.Settings,
                    third as BaseGameScreenViewModel,
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int,
                )
            }

            8 -> {
                val controller = first as FilterController
                val selection: ReadableState<*> = second as MutableState<*>
                val contentState = third as MutableState<*>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // selection's value must be a String or null, or the cast throws. isAll is
                    // true only for exactly "all", which picks the bs_primary container colour
                    // over viplay_surface2.
                    val isAll = (selection.value as String?) == "all"
                    val controllerChanged = composer.changedInstance(controller)
                    var onClick = composer.rememberedValue()
                    // Only a new controller instance rebuilds the select lambda. It is handed the
                    // selection state object, so it is not recreated when the selection changes.
                    if (controllerChanged || onClick === empty) {
                        onClick = SelectLambda(3, controller, selection)
                        composer.updateRememberedValue(onClick)
                    }
                    val function = onClick as () -> Unit
                    UiWidgets.surface(
                        function, null, null, false, 0.0f, SurfaceDefaults.shape(Shapes.rounded(20f), composer),
                        SurfaceDefaults.colors(
                            if (isAll) {
                                // The two colour branches pass different keys to colorResource, so
                                // each branch has its own group.
                                ResourceGroups.colorResource(composer, 1696472048, R.color.bs_primary, composer)
                            } else {
                                ResourceGroups.colorResource(composer, 1696473301, R.color.viplay_surface2, composer)
                            },
                            0L, UiHelpers.colorResource(composer, R.color.bs_primary), 0L, composer, 0, 250,
                        ),
                        SurfaceDefaults.scale(1.08f, 29), null, null,
                        ComposableLambdas.rememberLambda(1498699632, StateContentLambda(contentState, 8), composer),
                        composer, 0, 48, 1822,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            9 -> {
                val context = first as Context
                val firstState = second as MutableState<*>
                val dialogState = third as MutableState<*>
                p1 as BoxScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Builds a column padded by 24 that holds the title, message, confirm surface
                    // and cancel surface in that order.
                    val padded = LayoutModifiers.padding(modifier, 24f)
                    val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val keyHash = composer.compositeKeyHash()
                    // If compositeKeyHash is a Long, folding the high 32 bits into the low 32 lets
                    // both halves affect the Int that is stored on the node.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = LayoutModifiers.materializeModifier(composer, padded)
                    val constructor = ComposeUiNodes.constructor
                    // A node can only be built while an applier is present. Without one,
                    // invalidApplier runs and a NullPointerException ends this composition.
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // startReusableNode must be matched by the endNode at the end of this branch.
                    // When inserting, a fresh node comes from the constructor; otherwise the
                    // existing node at this position is reused.
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The setters run in a fixed order: measure policy, composition locals, key
                    // hash, deferred key-hash apply, then modifier. The other layout bodies in
                    // this class repeat the same order.
                    NodeUpdater.set(composer, columnPolicy, ComposeUiNodes.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, ComposeUiNodes.setCompositionLocals)
                    NodeUpdater.set(composer, hash, ComposeUiNodes.setCompositeKeyHash)
                    NodeUpdater.runDeferred(composer, ComposeUiNodes.applyOnDeferredKeyHash)
                    NodeUpdater.set(composer, materialized, ComposeUiNodes.setModifier)
                    val typography = Typographies.localTypography
                    val titleStyle = (composer.consume(typography) as Typography).headlineSmall
                    val titleColor = UiHelpers.colorResource(composer, R.color.viplay_text_primary)
                    Texts.text(
                        "Hapus Semua Riwayat?", null, titleColor, 0L, null, FontWeights.bold, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 196614, 0, 65498,
                    )
                    // The same 8 sets the gap under the title and the corner radius of both
                    // buttons.
                    val spacing = 8f
                    UiWidgets.spacer(composer, SizeModifiers.height(modifier, spacing))
                    val messageStyle = (composer.consume(typography) as Typography).bodyMedium
                    Texts.text(
                        "Apakah Anda yakin ingin menghapus semua riwayat tontonan film?", null,
                        UiHelpers.colorResource(composer, R.color.viplay_text_secondary), 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, messageStyle, composer, 6, 0, 65530,
                    )
                    UiWidgets.spacer(composer, SizeModifiers.height(modifier, 20f))
                    // The focus requester takes the first remember slot of this body and is
                    // created only while that slot is empty.
                    val rememberedFocus = composer.rememberedValue()
                    val focusRequester = (
                        if (rememberedFocus === empty) ComposeHelpers.newFocusRequester(composer) else rememberedFocus
                    ) as FocusRequester
                    val unit = Unit
                    // Keyed on Unit, the effect starts once when the dialog enters composition and
                    // is not restarted by recompositions. It is created in its own slot with the
                    // same requester that the confirm surface uses.
                    var effect = composer.rememberedValue()
                    if (effect === empty) {
                        effect = FocusEffectLambda(focusRequester, null, 1)
                        composer.updateRememberedValue(effect)
                    }
                    Effects.launchedEffect(composer, unit, effect as Function2<*, *, *>)
                    val contextChanged = composer.changedInstance(context)
                    var onConfirm = composer.rememberedValue()
                    // The confirm lambda is rebuilt only when the context instance changes. It is
                    // handed both state objects, not their values.
                    if (contextChanged || onConfirm === empty) {
                        onConfirm = ActionLambda(context, firstState, dialogState, 16)
                        composer.updateRememberedValue(onConfirm)
                    }
                    val confirm = onConfirm as () -> Unit
                    // The focus requester is attached to the full-width confirm surface only, not
                    // to the cancel surface.
                    val confirmModifier = FocusModifiers.focusRequester(
                        SizeModifiers.fillMaxWidth(modifier, 1.0f), focusRequester,
                    )
                    val verticalPadding = 4f
                    // The confirm surface uses bs_danger at 80% alpha as its first colour and
                    // plain bs_danger as its third, with vertical padding 4 and no horizontal
                    // padding.
                    UiWidgets.surface(
                        confirm, LayoutModifiers.paddingSymmetricDefault(confirmModifier, 0.0f, verticalPadding, 1),
                        null, false, 0.0f, SurfaceDefaults.shape(Shapes.rounded(spacing), composer),
                        SurfaceDefaults.colors(
                            Colors.withAlpha(0.8f, UiHelpers.colorResource(composer, R.color.bs_danger)), 0L,
                            UiHelpers.colorResource(composer, R.color.bs_danger), 0L, composer, 0, 250,
                        ),
                        SurfaceDefaults.scale(1.02f, 29), null, null, HistoryDialogContents.confirmLabel,
                        composer, 0, 48, 1820,
                    )
                    var onCancel = composer.rememberedValue()
                    // The cancel lambda has no key, so it is created once and keeps the first
                    // dialogState instance this body saw.
                    if (onCancel === empty) {
                        onCancel = StateLambda(dialogState, 12)
                        composer.updateRememberedValue(onCancel)
                    }
                    val cancel = onCancel as () -> Unit
                    val cancelModifier = LayoutModifiers.paddingSymmetricDefault(
                        SizeModifiers.fillMaxWidth(modifier, 1.0f), 0.0f, verticalPadding, 1,
                    )
                    val cancelShape = SurfaceDefaults.shape(Shapes.rounded(spacing), composer)
                    UiWidgets.surface(
                        cancel, cancelModifier, null, false, 0.0f, cancelShape,
                        SurfaceDefaults.colors(
                            Colors.transparent, 0L, UiHelpers.colorResource(composer, R.color.viplay_surface2), 0L,
                            composer, 6, 250,
                        ),
                        SurfaceDefaults.scale(1.02f, 29), null, null, HistoryDialogContents.cancelLabel,
                        composer, 54, 48, 1820,
                    )
                    // Closes the column node opened at the start of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                val icon = first as ImageVector
                val title = second as String
                val subtitle = third as String
                p1 as BoxScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val padding = 16f
                    val padded = LayoutModifiers.padding(modifier, padding)
                    // A row, centred vertically, holds the 24-sized white icon, a 16-wide spacer,
                    // a weighted text column and a trailing arrow icon.
                    val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = composer.compositeKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = LayoutModifiers.materializeModifier(composer, padded)
                    val constructor = ComposeUiNodes.constructor
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    val setCompositionLocals = ComposeUiNodes.setCompositionLocals
                    NodeUpdater.set(composer, localMap, setCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNodes.setCompositeKeyHash
                    NodeUpdater.set(composer, hash, setCompositeKeyHash)
                    val applyOnDeferredKeyHash = ComposeUiNodes.applyOnDeferredKeyHash
                    NodeUpdater.runDeferred(composer, applyOnDeferredKeyHash)
                    val setModifier = ComposeUiNodes.setModifier
                    NodeUpdater.set(composer, materialized, setModifier)
                    val white = Colors.white
                    IconViews.icon(icon, null, SizeModifiers.size(modifier, 24f), white, composer, 3504, 0)
                    UiWidgets.spacer(composer, SizeModifiers.width(modifier, padding))
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 with fill true lets the text column take the width that is
                    // left after the icon and spacer.
                    val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHash()
                    val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocalMap = composer.currentCompositionLocalMap()
                    val columnModifier = LayoutModifiers.materializeModifier(composer, weight)
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // The column is a second node nested inside the row. It reuses the row's
                    // constructor and setter references, and the combined setKeyHash helper
                    // handles its key hash.
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocalMap, setCompositionLocals)
                    ComposeHelpers.setKeyHash(columnHash, composer, setCompositeKeyHash, composer, applyOnDeferredKeyHash)
                    NodeUpdater.set(composer, columnModifier, setModifier)
                    val typography = Typographies.localTypography
                    Texts.text(
                        title, null, white, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typography) as Typography).bodyLarge, composer, 384, 0, 65530,
                    )
                    val gray = Colors.gray
                    Texts.text(
                        subtitle, null, gray, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typography) as Typography).bodySmall, composer, 384, 0, 65530,
                    )
                    // The first endNode closes the title/subtitle column. The trailing gray arrow
                    // is then added to the row, and the second endNode closes the row.
                    composer.endNode()
                    IconViews.icon(TrailingIcons.arrow(), null, null, gray, composer, 3120, 4)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            11 -> {
                val icon = first as ImageVector
                val panelState = second as PanelState
                val label = third as String
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // This is the same rowScope change check as kind 6, written as one expression:
                // bits 2 or 4 are added only when neither is already present.
                val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(rowScope)) 4 else 2) else flags
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    IconViews.icon(
                        icon, null, null, UiHelpers.colorResource(composer, R.color.viplay_text_primary), composer, 48, 4,
                    )
                    // The label is shown only while panelState is Open; the icon stays visible
                    // either way. The row-scope bits of dirty are forwarded together with the
                    // constant 0x180000.
                    VisibilityAnimations.animatedVisibility(
                        rowScope, panelState == PanelState.Open, null, null, null, null,
                        ComposableLambdas.rememberLambda(-1730129330, TextContentLambda(label, 3), composer),
                        composer, (dirty and 0xe) or 0x180000, 30,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            12 -> {
                val controller = first as SectionsController
                val function = second as (Any?) -> Unit
                val sectionState: ReadableState<*> = third as MutableState<*>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The section state must hold a SectionSuccess here, since the cast throws for
                    // null or any other state. Callers must only compose this item once loading
                    // has succeeded.
                    val value = sectionState.value as SectionState?
                    val items = (value as SectionSuccess).items
                    val controllerChanged = composer.changedInstance(controller)
                    var onMore = composer.rememberedValue()
                    // The "more" lambda depends only on the controller, so it is rebuilt when that
                    // instance changes.
                    if (controllerChanged || onMore === empty) {
                        onMore = SectionsLambda(controller, 5)
                        composer.updateRememberedValue(onMore)
                    }
                    // The captured item callback is passed through untouched, and the row shows
                    // the success state's items under a fixed title.
                    VideoSections.sectionRow("Trending Sekarang \uD83D\uDD25", items, onMore as () -> Unit, function, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            13 -> {
                val title = first as String
                val function = second as () -> Unit
                val content = third as ComposableLambda
                p1 as BoxScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Builds three nested nodes: a full-size column, a header row, and a padded
                    // box that holds the caller's content.
                    val columnModifier = SizeModifiers.fillMaxSize(modifier, 1.0f)
                    val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val keyHash = composer.compositeKeyHash()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = LayoutModifiers.materializeModifier(composer, columnModifier)
                    val constructor = ComposeUiNodes.constructor
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    val setCompositionLocals = ComposeUiNodes.setCompositionLocals
                    NodeUpdater.set(composer, localMap, setCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNodes.setCompositeKeyHash
                    NodeUpdater.set(composer, hash, setCompositeKeyHash)
                    val applyOnDeferredKeyHash = ComposeUiNodes.applyOnDeferredKeyHash
                    NodeUpdater.runDeferred(composer, applyOnDeferredKeyHash)
                    val setModifier = ComposeUiNodes.setModifier
                    NodeUpdater.set(composer, materialized, setModifier)
                    val rowBase = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    val padding = 24f
                    val rowModifier = LayoutModifiers.padding(rowBase, padding)
                    // spaceBetween pushes the title to the start and the close button to the end
                    // of the 24-padded header row.
                    val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.spaceBetween, centerVertically, composer, 54)
                    val rowKeyHash = composer.compositeKeyHash()
                    val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocalMap = composer.currentCompositionLocalMap()
                    val rowMaterialized = LayoutModifiers.materializeModifier(composer, rowModifier)
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, rowLocalMap, setCompositionLocals)
                    ComposeHelpers.setKeyHash(rowHash, composer, setCompositeKeyHash, composer, applyOnDeferredKeyHash)
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    val titleStyle = (composer.consume(Typographies.localTypography) as Typography).headlineSmall
                    Texts.text(
                        title, null, UiHelpers.colorResource(composer, R.color.viplay_text_primary), 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530,
                    )
                    // The close button invokes the captured function directly; no lambda is
                    // remembered for it.
                    UiHelpers.iconButton(function, null, null, CloseButtonContents.closeIcon, composer, 0, 4094)
                    // Closes the header row so that the box that follows becomes the column's
                    // second child.
                    composer.endNode()
                    // The content box fills the rest and is padded 24 on both axes, the same value
                    // as the header.
                    val boxModifier = LayoutModifiers.paddingSymmetric(SizeModifiers.fillMaxSize(modifier, 1.0f), padding, padding)
                    val boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.topStart, false)
                    val boxKeyHash = composer.compositeKeyHash()
                    val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                    val boxLocalMap = composer.currentCompositionLocalMap()
                    val boxMaterialized = LayoutModifiers.materializeModifier(composer, boxModifier)
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, boxLocalMap, setCompositionLocals)
                    ComposeHelpers.setKeyHash(boxHash, composer, setCompositeKeyHash, composer, applyOnDeferredKeyHash)
                    NodeUpdater.set(composer, boxMaterialized, setModifier)
                    // The caller's content is invoked with flags 0 inside the box, so it composes
                    // on every run of this body.
                    content.invoke(composer, 0)
                    // The inner endNode closes the box and the outer one closes the column. The
                    // two calls pair with the two startReusableNode calls still open at this
                    // point.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Every kind outside 0–13, negative values included, ends up here. p2 is passed
                // uncast, and first is passed as is.
                val channel = second as BufferedChannel<*>
                val instance = third as SelectInstance<*>
                val cause = p1 as Throwable
                val context = p3 as CoroutineContext
                BufferedChannel.a(first, channel, instance, cause, p2, context)
            }
        }
    }
}
