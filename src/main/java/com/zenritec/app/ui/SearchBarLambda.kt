/*
 * Keeps every argument of one SearchBarLayout call so the same call can be replayed. The stored
 * changed flags are reused rather than recomputed from the arguments.
 */
package com.zenritec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

// Recomposition entry: calls SearchBarLayout again with the arguments it was first given.
class SearchBarLambda(
    val content: Function2<Composer, Int, Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
    val leadingIcon: Function2<Composer, Int, Unit>,
    val trailingIcon: Function2<Composer, Int, Unit>,
    val label: Function2<Composer, Int, Unit>,
    val style: BarStyle,
    val height: Float,
    val iconSize: Float,
    val onClick: Function0<Unit>,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The incoming force value is ignored. The expression changed or 1 sets the force bit so the
     * replay is not skipped, and updateChangedFlags adjusts the flags before they reach
     * SearchBarLayout.
     */
    override fun invoke(composer: Composer, force: Int) {
        SearchBarLayout(
            content, modifier, enabled, leadingIcon, trailingIcon, label, style, height, iconSize, onClick,
            composer, updateChangedFlags(changed or 1)
        )
    }
}
