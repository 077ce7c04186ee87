/*
 * Wraps the arguments of one of two composable calls into a two-argument function, so the call can
 * be replayed later with a composer and an int. The private kind value picks the branch in invoke.
 * Each branch casts the stored values back to their types and forwards them together with the
 * modifier and the two change masks. The two public constructors store their arguments in
 * different orders, so a slot name such as first or second does not say what that slot holds in a
 * given branch.
 */
package com.zenritec.app.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Only kind 0 selects the card branch; any other kind, not just 1, takes the action sheet branch.
 */
class ContentLambda5 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val modifier: ComposeModifier,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val eighth: Any?,
    private val changed: Int,
    private val changed1: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Stores its arguments in the order given, as kind 0. Branch 0 then reads item and icons as
     * the two Function0 callbacks, and the later slots as shape, colors, dimensions, borders, glow
     * and content.
     */
    constructor(
        item: Any?,
        onDismiss: ComposeModifier,
        icons: Any?,
        menuState: Any?,
        onHistoryToggle: Any?,
        onActionClicked: Any?,
        onIncognitoToggle: Any?,
        config: Any?,
        sectionState: Any?,
        changed: Int,
        changed1: Int
    ) : this(0, item, onDismiss, icons, menuState, onHistoryToggle, onActionClicked, onIncognitoToggle, config, sectionState, changed, changed1)

    /**
     * Builds kind 1 and swaps the first two parameters when storing them. Branch 1 then reads
     * vpClient as the ActionState and item as the String.
     */
    constructor(
        vpClient: Any?,
        item: Any?,
        onDismiss: ComposeModifier,
        isRegistered2: Any?,
        currentProfileImageUrl: Any?,
        onIncognitoToggle: Any?,
        onActionClicked: Any?,
        config: Any?,
        state: Any?,
        changed: Int,
        changed1: Int
    ) : this(1, vpClient, onDismiss, item, isRegistered2, currentProfileImageUrl, onIncognitoToggle, onActionClicked, config, state, changed, changed1)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer: Composer = p1 as Composer
                (p2 as Number).toInt()
                val onDismiss: Function0<Unit> = first as Function0<Unit>
                val menuState: Function0<Unit> = second as Function0<Unit>
                val onHistoryToggle: CardShape = third as CardShape
                val sectionState: CardColors = fourth as CardColors
                val config: CardDimensions = fifth as CardDimensions
                val onActionClicked: CardBorders = sixth as CardBorders
                val onIncognitoToggle: CardGlow = seventh as CardGlow
                val vpClient: ComposableFunction = eighth as ComposableFunction
                // Sets bit 0 of the changed mask before updateChangedFlags. For example, a changed
                // value of 6 becomes 7 before it is passed on.
                val item: Int = RecomposeHelper.updateChangedFlags(changed or '\u0001'.code)
                RecomposeScopes.card(
                    onDismiss, modifier, menuState, onHistoryToggle, sectionState, config, onActionClicked,
                    onIncognitoToggle, vpClient, composer, item, changed1
                )
                return
            }
            else -> {
                val composer: Composer = p1 as Composer
                (p2 as Number).toInt()
                val state: ActionState = first as ActionState
                val useCollapsing: String = second as String
                val collapsed: ContentSlot = third as ContentSlot
                val collapsedSlot: Function1<String, Unit> = fourth as Function1<String, Unit>
                val collapsedSlot2: Function1<String, Unit> = fifth as Function1<String, Unit>
                val collapsedSlot3: Function1<String, Unit> = sixth as Function1<String, Unit>
                val collapsedSlot4: Function1<Boolean, Unit> = seventh as Function1<Boolean, Unit>
                val collapsedSlot5: Function1<Boolean, Unit> = eighth as Function1<Boolean, Unit>
                // Sets bit 0 in the same way as branch 0, written here with a plain 1. changed1 is
                // passed through unchanged.
                val j: Int = changed or 1
                val k: Int = changed1
                // Here the modifier is the third argument, after the state and the String, whereas
                // the card call takes it second.
                ActionSheet.show(
                    state, useCollapsing, modifier, collapsed, collapsedSlot, collapsedSlot2, collapsedSlot3, collapsedSlot4, collapsedSlot5, composer, RecomposeHelper.updateChangedFlags(j), k
                )
                return
            }
        }
    }
}
