/*
 * Runs ScreenComposables.content again with the arguments captured at creation, so the composable
 * body can be restarted.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class RecomposeLambda2(
    @JvmField val scaffold: CacheKey,
    @JvmField val title: String,
    @JvmField val modifier: ComposeModifier,
    @JvmField val onClick: Function1<*, *>,
    @JvmField val onLongClick: Function1<*, *>,
    @JvmField val shape: ComposeSupport,
    @JvmField val style: TextLayout,
    @JvmField val extra: Int,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        // The incoming changed argument is ignored. Both flag words come from the captured values,
        // with bit 1 forced on changedFlags, and pass through updateChangedFlags before the call.
        val updatedFlags = LayoutHelpers.updateChangedFlags(changedFlags or 1)
        val updatedDefaults = LayoutHelpers.updateChangedFlags(defaultFlags)
        ScreenComposables.content(
            scaffold,
            title,
            modifier,
            onClick,
            onLongClick,
            shape,
            style,
            extra,
            composer,
            updatedFlags,
            updatedDefaults
        )
    }
}
