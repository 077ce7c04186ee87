/*
 * Renders one selectable entry. It builds a SelectionResult for scope through contentFactory and
 * derives a SelectionState from whether the channel's target equals selectedValue. It tracks, in a
 * mutable flag, whether selectedValue equals the channel's current value. Each derived object
 * follows the same step: a value read from the composer is compared with ComposerCache.empty and,
 * when empty or when a preceding composer check returns true, is rebuilt and handed back to the
 * composer. The results, with a content lambda wrapping colors and content, are passed to
 * SelectableLayout.show.
 */
package com.zenritec.app.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class SelectableContent(
    val state: ChannelEvent,
    val selectedValue: Any?,
    val contentFactory: Function1<ItemKey, SelectionResult>,
    val scope: ItemKey,
    val colors: ColorScheme2,
    val content: Function4<*, *, *, *, *>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        intValue: Int
    ) {
        // The check receives bit 0 of intValue and whether its two low bits differ from 2; when it
        // returns false, only composer.L runs and nothing is shown.
        if (composer.s(
                intValue and 1,
                (intValue and 3) != 2
            )
        ) {
            val singletons = ComposerSingletons.value
            var rememberedResult = composer.D()
            val contentFactory = this.contentFactory
            val selectableKey: ItemKey = this.scope
            // The SelectionResult is built only when the slot is empty, with no check on scope, so
            // later passes reuse the first one.
            if (rememberedResult === ComposerCache.empty) {
                val invoke: Any? = contentFactory.invoke(
                    selectableKey
                )
                rememberedResult = invoke
                composer.t(
                    rememberedResult
                )
            }
            val selectionHandler: SelectionResult = rememberedResult as SelectionResult
            val channelSelectionHandler: ChannelEvent = this.state
            val selectionHandlerState: ChannelEvent.MutableBooleanState = channelSelectionHandler.segment()
            val defaultSelectableStyle: ObservableValue = channelSelectionHandler.current
            val currentTarget = selectionHandlerState.target()
            val selectedValue: Any? = this.selectedValue
            // Equality on Any?, so a null selectedValue matches a null target.
            val isSelected: Boolean = (currentTarget == selectedValue)
            val isSelectedUpdated: Boolean = composer.b(isSelected)
            var rememberedState = composer.D()
            // On a match the state is SelectionState.none. Otherwise contentFactory is called
            // again, and the selectionState of that fresh result is used, not the remembered
            // handler's.
            if (isSelectedUpdated || rememberedState === ComposerCache.empty) {
                val securityLevel: SelectionState?
                if (channelSelectionHandler.segment().target() == selectedValue) {
                    securityLevel = SelectionState.none
                } else {
                    val invoke: Any? = contentFactory.invoke(
                        selectableKey
                    )
                    val channelSelectionHandler1: SelectionResult = invoke as SelectionResult
                    securityLevel = channelSelectionHandler1.selectionState
                }
                rememberedState = securityLevel
                composer.t(
                    rememberedState
                )
            }
            val selectableState: SelectionState = rememberedState as SelectionState
            var rememberedChildState = composer.D()
            // Created once, seeded from whether selectedValue equals the current value; its flag
            // is written again on each pass further down.
            if (rememberedChildState === ComposerCache.empty) {
                rememberedChildState = MutableBooleanState2(
                    selectedValue == defaultSelectableStyle.getValue()
                )
                composer.t(
                    rememberedChildState
                )
            }
            val isSelectedMutable: MutableBooleanState2 = rememberedChildState as MutableBooleanState2
            val interactionSource: InteractionSource = selectionHandler.interaction
            val propertySpecificTableModifier: Boolean = composer.F(
                selectionHandler
            )
            var rememberedLayout = composer.D()
            // The layout lambda is rebuilt whenever composer.F returns true for selectionHandler,
            // as well as on an empty slot.
            if (propertySpecificTableModifier || rememberedLayout === ComposerCache.empty) {
                rememberedLayout = SelectionLayoutLambda(
                    selectionHandler,
                    0
                )
                composer.t(
                    rememberedLayout
                )
            }
            val actionBuckets1: Modifier = BoxLayout.withLayout(
                DefaultStyles.empty,
                rememberedLayout as Function3<*, *, *>
            )
            // Written on every pass, so the flag follows the current value even though its holder
            // is created only once.
            val isSelected2: Boolean = selectedValue == defaultSelectableStyle.getValue()
            isSelectedMutable.selected.setValue(
                isSelected2
            )
            val garbageCollectionRootScanner1: Modifier = actionBuckets1.r(
                isSelectedMutable
            )
            val invoke = composer.F(
                selectedValue
            )
            var rememberedMatcher = composer.D()
            // The matcher for selectedValue is rebuilt when composer.F returns true for that value
            // or the slot is empty.
            if (invoke || rememberedMatcher === ComposerCache.empty) {
                rememberedMatcher = TraversalVisitor(
                    selectedValue,
                    5
                )
                composer.t(
                    rememberedMatcher
                )
            }
            val function1: Function1<*, *> = rememberedMatcher as Function1<*, *>
            val selectionIndex = composer.U(
                selectableState
            )
            var rememberedTransition = composer.D()
            // The transition lambda for selectableState is rebuilt when composer.U returns true
            // for it or the slot is empty.
            if (selectionIndex || rememberedTransition === ComposerCache.empty) {
                rememberedTransition = SelectionStateLambda(
                    selectableState,
                    3
                )
                composer.t(
                    rememberedTransition
                )
            }
            // The arguments go in fixed positions: state, matcher, combined modifier, interaction
            // source, selection state, transition, then a composable lambda built from
            // AnimatedContentLambda.
            SelectableLayout.show(
                this.state,
                function1,
                garbageCollectionRootScanner1,
                interactionSource,
                selectableState,
                rememberedTransition as Function2<*, *, *>,
                ComposeLambdaFactory.composableLambda(
                    -143346359,
                    AnimatedContentLambda(
                        this.colors,
                        selectedValue,
                        selectableKey,
                        content
                    ),
                    composer
                ), composer, 12582912
            )
        } else {
            composer.L()
        }
    }
}
