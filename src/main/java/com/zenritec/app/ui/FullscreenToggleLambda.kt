/*
 * Acts as a composable lambda that takes a composer and a change mask, with variant choosing what
 * it draws. Variant 0 hands off to FavoriteToggle. Any other variant draws a fullscreen button:
 * expanded picks the exit icon, otherwise the enter icon is used. Each icon vector is built on
 * first use, stored in a shared cached field and reused later, then passed to IconWithLabel with a
 * white tint.
 */
package com.zenritec.app.ui

import com.zenritec.app.lemuroid.app.mobile.shared.compose.ui.FavoriteToggle

class FullscreenToggleLambda(val expanded: Boolean, val variant: Int) : Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        when (variant) {
            0 -> { FavoriteToggle(expanded, composer, changed) }
            else -> {
                // The body runs only when the composer says this group must execute, based on the
                // low bits of changed; otherwise the else branch skips the group.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val icon: VectorIcon
                    if (expanded) {
                        // A non-null cached value skips rebuilding the path, so the path data
                        // below runs at most once while the cache holds.
                        val cached = FullscreenExitIcon.cached
                        if (cached != null) {
                            icon = cached
                        } else {
                            // Built once and cached for later compositions
                            val builder = VectorIcon.Builder(
                                "Filled.FullscreenExit", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false
                            )
                            val fill = SolidBrush(ColorValues.black)
                            val join = LineJoin.bevel
                            val path = IconPath(6)
                            // Traced: (5,16) right 3 to (8,16), down 3 to (8,19), right 2 to
                            // (10,19), up 5 to (10,14), left to (5,14), down 2 back to start; an L
                            // bracket in the lower left with its corner at (10,14), pointing
                            // toward the centre.
                            path.moveTo(5.0f, 16.0f)
                            path.horizontalLineBy(3.0f)
                            path.verticalLineBy(3.0f)
                            path.horizontalLineBy(2.0f)
                            path.verticalLineBy(-5.0f)
                            path.lineTo(5.0f, 14.0f)
                            path.verticalLineBy(2.0f)
                            path.close()
                            // The same L shape in the upper left, running (8,8), (5,8), (5,10),
                            // (10,10), (10,5), (8,5), with its corner at (10,10).
                            path.moveTo(8.0f, 8.0f)
                            path.lineTo(5.0f, 8.0f)
                            path.verticalLineBy(2.0f)
                            path.horizontalLineBy(5.0f)
                            path.lineTo(10.0f, 5.0f)
                            path.lineTo(8.0f, 5.0f)
                            path.verticalLineBy(3.0f)
                            path.close()
                            // Lower-right bracket: (14,19), (16,19), (16,16), (19,16), (19,14),
                            // (14,14), with its corner at (14,14).
                            path.moveTo(14.0f, 19.0f)
                            path.horizontalLineBy(2.0f)
                            path.verticalLineBy(-3.0f)
                            path.horizontalLineBy(3.0f)
                            path.verticalLineBy(-2.0f)
                            path.horizontalLineBy(-5.0f)
                            path.verticalLineBy(5.0f)
                            path.close()
                            path.moveTo(16.0f, 8.0f)
                            path.lineTo(16.0f, 5.0f)
                            path.horizontalLineBy(-2.0f)
                            path.verticalLineBy(5.0f)
                            path.horizontalLineBy(5.0f)
                            path.lineTo(19.0f, 8.0f)
                            path.horizontalLineBy(-3.0f)
                            path.close()
                            // All four closed subpaths go in as one node list, sharing a single
                            // fill and join.
                            VectorIcon.Builder.addPath(builder, path.nodes, fill, join)
                            icon = builder.build()
                            // Stored in the shared field so later compositions in the expanded
                            // state reuse this instance.
                            FullscreenExitIcon.cached = icon
                        }
                    } else {
                        val cached = FullscreenIcon.cached
                        if (cached != null) {
                            icon = cached
                        } else {
                            // Built once and cached for later compositions
                            val builder = VectorIcon.Builder(
                                "Filled.Fullscreen", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false
                            )
                            val fill = SolidBrush(ColorValues.black)
                            val join = LineJoin.bevel
                            val path = IconPath(6)
                            // Here the brackets turn outward: (7,14), (5,14), (5,19), (10,19),
                            // (10,17), (7,17) puts this bracket's corner at (5,19), the outer
                            // corner of the 24 by 24 viewport.
                            path.moveTo(7.0f, 14.0f)
                            path.lineTo(5.0f, 14.0f)
                            path.verticalLineBy(5.0f)
                            path.horizontalLineBy(5.0f)
                            path.verticalLineBy(-2.0f)
                            path.lineTo(7.0f, 17.0f)
                            path.verticalLineBy(-3.0f)
                            path.close()
                            path.moveTo(5.0f, 10.0f)
                            path.horizontalLineBy(2.0f)
                            path.lineTo(7.0f, 7.0f)
                            path.horizontalLineBy(3.0f)
                            path.lineTo(10.0f, 5.0f)
                            path.lineTo(5.0f, 5.0f)
                            path.verticalLineBy(5.0f)
                            path.close()
                            path.moveTo(17.0f, 17.0f)
                            path.horizontalLineBy(-3.0f)
                            path.verticalLineBy(2.0f)
                            path.horizontalLineBy(5.0f)
                            path.verticalLineBy(-5.0f)
                            path.horizontalLineBy(-2.0f)
                            path.verticalLineBy(3.0f)
                            path.close()
                            path.moveTo(14.0f, 5.0f)
                            path.verticalLineBy(2.0f)
                            path.horizontalLineBy(3.0f)
                            path.verticalLineBy(3.0f)
                            path.horizontalLineBy(2.0f)
                            path.lineTo(19.0f, 5.0f)
                            path.horizontalLineBy(-5.0f)
                            path.close()
                            VectorIcon.Builder.addPath(builder, path.nodes, fill, join)
                            icon = builder.build()
                            // Cached separately from the exit icon, so each state builds its own
                            // vector only once.
                            FullscreenIcon.cached = icon
                        }
                    }
                    // The same "Fullscreen" label is used for both the expanded and the collapsed
                    // icon.
                    IconWithLabel(icon, "Fullscreen", null, ColorValues.white, composer, 3120, 4)
                } else {
                    // Reached when shouldExecute returns false; the composer skips this group's
                    // content instead of running it.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
