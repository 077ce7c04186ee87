/*
 * Dispatches on kind among item bodies for lazy grids and lists, a navigation destination body and
 * a constructor call. Kinds 0 to 5 cast their four arguments to a scope, an index, a UiComposer
 * and a change-flag int. Each then either emits one placeholder composable or tells the composer
 * to skip to the end of the group. Kind 6 casts a scope and a back stack entry and emits
 * destination content on every call. Any other kind returns a new TimeoutState built from the four
 * arguments in order.
 */
package com.zenritec.app.ui

import android.content.Context
import kotlin.coroutines.CoroutineContext

// Composable item and destination lambdas picked by kind; content is skipped when the composer allows it.
class ComposableBlock(val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * If an argument has the wrong type for the chosen kind, the first cast that fails throws a
     * ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            p1 as GridItemScope
            p2 as Int
            val composer = p3 as UiComposer
            val changed = p4 as Int
            // Bit 0 of changed is passed as is. The second argument is false only when bit 7 is
            // set and bit 0 is clear: changed 0x80 gives false, while 0x81 or 0 give true. Kinds 1
            // to 5 use the same test.
            if (composer.shouldExecute(changed and 1, (changed and 0x81) != 128)) {
                ChannelComposables.ShimmerList(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            p1 as ListItemScope
            p2 as Int
            val composer = p3 as UiComposer
            val changed = p4 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x81) != 128)) {
                ChannelComposables.ShimmerPlaceholder(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            p1 as ListItemScope
            p2 as Int
            val composer = p3 as UiComposer
            val changed = p4 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x81) != 128)) {
                ChannelComposables.ShimmerPlaceholder(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            p1 as GridItemScope
            p2 as Int
            val composer = p3 as UiComposer
            val changed = p4 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x81) != 128)) {
                HomeComponents.SkeletonHome(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            p1 as ListItemScope
            p2 as Int
            val composer = p3 as UiComposer
            val changed = p4 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x81) != 128)) {
                ShimmerHolder.ShimmerItem(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        5 -> {
            p1 as ListItemScope
            p2 as Int
            val composer = p3 as UiComposer
            val changed = p4 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x81) != 128)) {
                ShimmerHolder.ShimmerItem(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        6 -> {
            p1 as AnimatedScope
            p2 as BackStackEntry
            val composer = p3 as UiComposer
            p4 as Int
            // There is no skip check here; the change flags are cast but not read.
            DestinationComposables.Content(composer, 0)
            Unit
        }
        else -> { TimeoutState(
            p1 as CoroutineContext,
            p2 as Context,
            p3 as SessionParams,
            p4 as SessionHandler
        ) }
    }
}
