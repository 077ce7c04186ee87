/*
 * Groups six different bodies behind one three-argument function, chosen by caseIndex. Cases 0 to
 * 2 forward to the home item functions. Cases 3 to 5 are composable bodies that render only when
 * the composer accepts the changed flags and skip the group otherwise. Case 3 renders an icon
 * action, case 4 a surface card with a remembered effect, and case 5 a card in danger colours.
 * Every other index is a layout measure step that sizes a child from a dimension supplied by
 * content.
 */
package com.zenritec.app.ui

import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.home.homeItemPrimary
import com.zenritec.app.lemuroid.app.mobile.feature.home.homeItemSecondary
import com.zenritec.app.lemuroid.app.mobile.feature.home.homeItemTertiary
import kotlin.Unit

/**
 * caseIndex is fixed at construction. content is passed on as an item body or click action in
 * cases 0 to 5, and is invoked as a Dimension supplier in the measure case.
 */
class HomeScreenLambda(val caseIndex: Int, val content: () -> Any?) : Function3<Any?, Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Starting point for the width and height chain used by cases 4 and 5.
        val baseModifier = BaseModifier.EMPTY

        return when (caseIndex) {
            // Arguments are cast to nullable types, so null arguments are passed through to the
            // item functions unchanged.
            0 -> homeItemPrimary(content, p1 as ColumnItemScope?, p2 as ComposerHandle?, p3 as Int?)
            1 -> homeItemSecondary(content, p1 as ColumnItemScope?, p2 as ComposerHandle?, p3 as Int?)
            2 -> homeItemTertiary(content, p1 as ColumnItemScope?, p2 as ComposerHandle?, p3 as Int?)
            3 -> {
                p1 as BarScope
                val composer = p2 as ComposerHandle
                val changed = p3 as Int
                // The same shouldRender gate is used in cases 3 to 5. When it fails, skipGroup is
                // called and nothing is drawn.
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    IconAction.render(content, null, false, null, null, TopBarSlots.actionIcon, composer, 1572864, 62)
                } else {
                    composer.skipGroup()
                }
                Unit
            }
            4 -> {
                p1 as ListItemScope
                val composer = p2 as ComposerHandle
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    composer.startGroup(-1413269582)
                    // Takes the next remembered slot. If that slot is SlotMarkers.empty, a new
                    // EffectState is created from the composer; otherwise the stored value is cast
                    // and used.
                    val remembered = composer.nextRemembered()
                    val effectState =
                        (if (remembered == SlotMarkers.empty) EffectStates.create(composer) else remembered) as EffectState
                    composer.endGroup()
                    // Width is applied before height, both from CardDimensions, and the effect
                    // state wraps the sized modifier.
                    val modifier = EffectModifiers.apply(
                        SizeModifiers.height(
                            SizeModifiers.width(baseModifier, CardDimensions.width),
                            CardDimensions.height
                        ),
                        effectState
                    )
                    // The container colour comes from viplay_surface2, and the second colour is
                    // left at 0L.
                    val colors = CardStyles.colors(
                        ResourceColors.color(composer, R.color.viplay_surface2),
                        0L, composer, 0, 62
                    )
                    val border = CardStyles.border(CornerShapes.rounded(16), 6)
                    ClickableCard.render(
                        content, modifier, null, border, colors, null, null, null,
                        HomeScreenSlots.surfaceCardContent, composer, 805306368, 484
                    )
                } else {
                    composer.skipGroup()
                }
                Unit
            }
            5 -> {
                p1 as ListItemScope
                val composer = p2 as ComposerHandle
                val changed = p3 as Int
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = SizeModifiers.height(
                        SizeModifiers.width(baseModifier, CardDimensions.width),
                        CardDimensions.height
                    )
                    // Same size as case 4 but without the effect. The container is bs_danger at
                    // 0.2 alpha, and the second colour is full bs_danger.
                    val colors = CardStyles.colors(
                        ColorOps.withAlpha(0.2f, ResourceColors.color(composer, R.color.bs_danger)),
                        ResourceColors.color(composer, R.color.bs_danger), composer, 0, 58
                    )
                    val border = CardStyles.border(CornerShapes.rounded(16), 6)
                    ClickableCard.render(
                        content, modifier, null, border, colors, null, null, null,
                        HomeScreenSlots.dangerCardContent, composer, 805306368, 484
                    )
                } else {
                    composer.skipGroup()
                }
                Unit
            }
            else -> {
                val scope = p1 as MeasureDensity
                val measurable = p2 as MeasurableChild
                val constraints = p3 as MeasuredPair
                // The dimension is read from content each time the measure runs, so it can change
                // between passes.
                val dimension = (content.invoke() as Dimension).value
                val packed = constraints.packed
                // An unspecified dimension leaves the bound at zero
                val placed = measurable.measure(
                    MeasuredPair.copy(
                        0,
                        0,
                        ConstraintOps.constrain(
                            if (!Dimension.same(dimension, Dimension.UNSPECIFIED)) scope.toPx(dimension) else 0,
                            packed
                        ),
                        0, 11,
                        constraints.packed
                    )
                )
                // The reported size is the measured child's own width and height, and placement is
                // handed to a block built from the placed child.
                LayoutResults.layout(scope, placed.width, placed.height, LambdaFactory(placed, 10))
            }
        }
    }
}
