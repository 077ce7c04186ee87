/*
 * Stores the arguments of one of two composables and, when invoked with a Composer, calls that
 * composable again with them. It extends Lambda with arity 2 and implements Function2, so it fits
 * wherever a (Composer, Int) -> Unit block is expected.
 */
package com.zenritec.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/*
 * Restart lambda shared by two composables; [kind] selects which one is invoked again
 * with the captured arguments.
 */
class RecomposeLambda(state: Any,
                      onAction: Any,
                      modifier: Any,
                      content: @Composable () -> Unit,
                      changedFlags: Int,
                      defaultFlags: Int,
                      kind: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    val modifier: Any
    val state: Any
    val kind: Int
    val content: @Composable () -> Unit
    val changedFlags: Int
    val defaultFlags: Int
    val onAction: Any
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The incoming changed value is ignored; the stored changedFlags with bit 0 set goes
            // through updateChangedFlags instead. Each Any field is cast to the chosen
            // composable's parameter type, so a kind that does not match the stored arguments
            // throws ClassCastException.
            0 -> placeContent(state as Placement, onAction as () -> Unit, modifier as LayoutParamsHolder, content, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
            else -> ModalSurface(state as ComposeModifier, onAction as DrawerStateHolder, modifier as @Composable () -> Unit, content, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
        }
    }

    init {
        this.state = state
        this.onAction = onAction
        this.modifier = modifier
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
        this.kind = kind
    }
}
