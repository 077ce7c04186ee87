/*
 * Implements one two-argument function whose kind, fixed by the constructor, picks among seventeen
 * branches. Each branch casts the three captured values and the two call arguments to its own
 * types. Most branches forward to a render function with a composer and a changed value. Kinds 0
 * and 9 build their own node or card, kind 12 performs one scroll step, and any kind outside 0 to
 * 15 measures a tab row. Branches ending in Unit return it, while kinds 2, 3, 5 and 6 return their
 * callee's result, so each kind must be paired with captures in the slots its branch reads.
 */
package com.zenritec.app.ui

import android.content.Context
import com.zenritec.app.lemuroid.app.mobile.feature.game.gameControllerContent
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuRoute
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainRoute
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.main.topBarContent
import com.zenritec.app.lemuroid.app.mobile.feature.settings.coreselection.CoresSelectionViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.coreselection.selectCore
import com.zenritec.app.lemuroid.app.shared.game.BaseGameScreenViewModel
import com.zenritec.app.lemuroid.lib.controller.ControllerConfig
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.touchinput.radial.settings.TouchControllerSettingsManager
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.EpgProgram
import kotlin.jvm.internal.Ref

/**
 * Two-argument function whose behaviour is chosen by [kind]; holds up to three captured values.
 */
@Suppress("UNCHECKED_CAST")
class ContentLambda3 : Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val third: Any?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(third: ComposableBlock, first: Function2<*, *, *>, second: Function3<*, *, *, *>) {
        // The only constructor that fixes kind itself. Kind 16 reaches the else branch, which
        // reads third as the tab content, first as the measure content and second as the
        // indicator.
        kind = 16
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Argument order differs from slot order: the first argument goes to second, the second to
     * third and the modifier to first. The Int before kind is ignored.
     */
    constructor(second: Any?, third: Any?, first: Modifier, ignored: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Behaves like the four-argument constructor; its extra Int is ignored.
     */
    constructor(first: Any?, second: Any?, third: Any?, ignored: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val modifier = first as Modifier
                val state = second as MutableState
                val content = third as ComposableBlock
                val composer = p1 as Composer
                val flags = p2 as Int
                // Kind 0 builds a box node only when the composer reports work; otherwise it skips
                // the whole group.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    var cached = composer.rememberedValue()
                    // The state-updating callback is created on the first pass and reused
                    // afterwards, so the observed modifier receives the same callback object on
                    // each recomposition.
                    if (cached === ComposerCompanion.Empty) {
                        cached = StateUpdateLambda(state, 0)
                        composer.updateRememberedValue(cached)
                    }
                    val observed = ModifierCallbacks.observe(modifier, cached as Function1<Any?, Unit>)
                    val policy = BoxPolicies.measurePolicy(AlignmentDefaults.overlayAlignment, true)
                    val hash = composer.getCompositeKeyHashCode()
                    // Reduces the composite key hash to the Int that setKeyHash takes.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.getCurrentLocals()
                    val materialized = ModifierUtils.materialize(composer, observed)
                    val factory = NodeSetters.nodeFactory
                    if (composer.getApplier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, policy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, locals, NodeSetters.setLocals)
                    // Unlike slotBox in ComposableContent, the key hash is set unconditionally
                    // here, and the node hook update also runs before the modifier is applied.
                    Updater.set(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.update(composer, NodeSetters.nodeHook)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    // Children are emitted after every node property is set and before endNode
                    // closes the node.
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                // Kinds 1, 4 and 15 ignore p2 and pass updateChangedFlags(385). Kinds 7, 8, 10,
                // 11, 13 and 14 ignore p2 the same way but pass updateChangedFlags(1).
                StyledBox.render(
                    first as Modifier, second as BoxStyle, third as ComposableBlock, p1 as Composer,
                    ComposeCalls.updateChangedFlags(385)
                )
                Unit
            }

            // Here p1 is an Int and p2 a String, not a composer and flags, and the result of
            // selectCore is returned.
            2 -> selectCore(
                first as CoresSelectionViewModel,
                second as GameSystem,
                third as Context,
                p1 as Int,
                p2 as String,
            )

            3 -> GameMenuActivity.menuRouteContent(
                first as GameMenuRoute,
                second as NavigationController,
                third as GameMenuActivity,
                p1 as Composer,
                p2 as Int,
            )

            4 -> {
                // Captures are passed in the order second, third, first; kind 15 does the same for
                // MessageBanner.
                ProgramGuide.programRow(
                    second as ChannelByCategory, third as EpgProgram, first as Modifier, p1 as Composer,
                    ComposeCalls.updateChangedFlags(385)
                )
                Unit
            }

            5 -> topBarContent(
                first as MainRoute,
                second as MainViewModel.UiState,
                third as Function1<Any?, Unit>,
                p1 as Composer,
                p2 as Int,
            )

            6 -> gameControllerContent(
                first as ControllerConfig,
                second as TouchControllerSettingsManager.Settings,
                third as BaseGameScreenViewModel,
                p1 as Composer,
                p2 as Int,
            )

            7 -> {
                ListDialog.render(
                    first as DialogState, second as Function1<Any?, Unit>, third as Function0<Unit>,
                    p1 as Composer, ComposeCalls.updateChangedFlags(1)
                )
                Unit
            }

            8 -> {
                ListDialogActions.render(
                    first as DialogState, second as Function1<Any?, Unit>, third as Function1<Any?, Unit>,
                    p1 as Composer, ComposeCalls.updateChangedFlags(1)
                )
                Unit
            }

            9 -> {
                val context = first as Context
                val state = second as MutableState
                val otherState = third as MutableState
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The card takes 55% of the available width with its height wrapped to
                    // content. Both the shape and the border style use a corner radius of 12.
                    val cardModifier = SizeModifiers.wrapHeight(
                        SizeModifiers.fillWidthFraction(ModifierCompanion.instance, 0.55f), 3
                    )
                    val radius = 12f
                    val shape = ShapeFactory.rounded(radius)
                    ComposeCalls.card(
                        cardModifier,
                        shape,
                        CardColorsFactory.colors(
                            0, 2, ResourceColors.color(composer, com.vibox.play.R.color.viplay_surface), composer
                        ),
                        CardStyle(
                            BorderFactory.stroke(1, ResourceColors.color(composer, com.vibox.play.R.color.viplay_border)),
                            shape = ShapeFactory.rounded(radius)
                        ),
                        ComposeHelpers.rememberLambda(
                            1916376891, ContextStateLambda(context, state, otherState, 9), composer
                        ),
                        composer,
                        34
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                SettingsSections.section(
                    first as ScreenState, second as ListModel, third as String, p1 as Composer,
                    ComposeCalls.updateChangedFlags(1)
                )
                Unit
            }

            11 -> {
                SettingsSections.options(
                    first as List<Nothing>, second as SelectionModel, third as Function1<Any?, Unit>,
                    p1 as Composer, ComposeCalls.updateChangedFlags(1)
                )
                Unit
            }

            12 -> {
                // first accumulates what has already been consumed, so each call scrolls only by
                // the difference from the new total. Example: accumulated 10 and value 25 request
                // 15. If scrollBy consumes 12, accumulated becomes 22 and the next call asks for
                // the rest.
                val accumulated = first as Ref.FloatRef
                val logic = second as ScrollingLogic
                val scope = third as ScrollScope
                val value = p1 as Float
                val delta = logic.toOffset(logic.reverseIfNeeded(value - accumulated.element))
                val consumed = logic.reverseIfNeeded(
                    logic.offsetToFloat(scope.scrollBy(ScrollSource.UserInput, delta))
                )
                accumulated.element += consumed
                Unit
            }

            13 -> {
                DetailPanel.render(
                    first as ScreenState, second as String, third as ItemModel, p1 as Composer,
                    ComposeCalls.updateChangedFlags(1)
                )
                Unit
            }

            14 -> {
                UpdateDialog.render(
                    first as UpdateInfo, second as Function0<Unit>, third as Function0<Unit>, p1 as Composer,
                    ComposeCalls.updateChangedFlags(1)
                )
                Unit
            }

            15 -> {
                MessageBanner.render(
                    second as TextValue, third as Function0<Unit>, first as Modifier, p1 as Composer,
                    ComposeCalls.updateChangedFlags(385)
                )
                Unit
            }

            else -> {
                // Measures the tabs with equal widths and lays them out with their positions.
                val tabs = third as ComposableBlock
                val measureContent = first as Function2<*, *, *>
                val indicator = second as Function3<*, *, *, *>
                val scope = p1 as SubcomposeScope
                val constraints = p2 as ConstraintsValue
                // Each tab gets an equal integer share of maxWidth. With 1000 and 3 tabs, each is
                // 333 and the 1-pixel remainder stays unused, while the layout still spans 1000.
                val maxWidth = ConstraintsValue.maxWidth(constraints.packed)
                val measurables = scope.subcompose(TabSlots.Tabs, tabs)
                val count = measurables.size
                val tabWidth = Ref.IntRef()
                // With no tabs, the width stays 0 and every loop below is empty, giving a layout
                // of height 0.
                if (count > 0) {
                    tabWidth.element = maxWidth / count
                }
                var maxHeight = 0
                for (i in 0 until measurables.size) {
                    val item = measurables[i] as MeasurableItem
                    // The row height is the tallest tab's max intrinsic height at the shared
                    // width.
                    maxHeight = Math.max(item.maxIntrinsicHeight(tabWidth.element), maxHeight)
                }
                val height = maxHeight
                val placeables = ArrayList<Any?>(measurables.size)
                for (i in 0 until measurables.size) {
                    val item = measurables[i] as MeasurableItem
                    val width = tabWidth.element
                    // Each tab is measured with fixed width and height, so every placeable is
                    // exactly tabWidth by height.
                    placeables.add(item.measure(ConstraintsValue.create(width, width, height, height)))
                }
                val positions = ArrayList<Any?>(count)
                for (i in 0 until count) {
                    // Content width is the tab's min intrinsic width capped at tabWidth, converted
                    // to dp, minus padding on both sides, and never below 24dp. With a 40dp text
                    // and 16dp padding, that gives 8dp, which is raised to 24dp.
                    val contentWidth = maxOf(
                        DpValue.of(
                            scope.toDp(
                                Math.min((measurables[i] as MeasurableItem).minIntrinsicWidth(height), tabWidth.element)
                            ) - TabDefaults.horizontalPadding * 2
                        ),
                        DpValue.of(24f)
                    ).value
                    // Tab i starts at i times the tab width in dp, so with a 120dp width the third
                    // tab starts at 240dp.
                    positions.add(
                        TabPosition(scope.toDp(tabWidth.element) * i, scope.toDp(tabWidth.element), contentWidth)
                    )
                }
                // Placement is deferred to TabPlacement, which receives the placeables, positions,
                // shared width, and the measure and indicator content.
                LayoutHelpers.layout(
                    scope, maxWidth, height,
                    TabPlacement(
                        placeables, scope, measureContent, tabWidth, constraints, height, indicator, positions,
                        maxWidth
                    )
                )
            }
        }
    }
}
