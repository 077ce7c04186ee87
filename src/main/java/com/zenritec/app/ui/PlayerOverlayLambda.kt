/*
 * Stores PlayerOverlay's arguments so that invoking this with a ComposeScope calls PlayerOverlay
 * again with the same values. Both variant branches run identical code.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

// Restart lambda that calls PlayerOverlay again with the captured arguments
class PlayerOverlayLambda(
    @JvmField val hideAfterMs: Long,
    @JvmField val currentIndex: Int,
    @JvmField val content: OverlayContent,
    @JvmField val fade: Boolean,
    @JvmField val onBack: (Any?) -> Unit,
    @JvmField val changed: Int,
    @JvmField val variant: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (variant) {
            0 -> {
                // Wrong argument types fail with ClassCastException; the flags value is cast but
                // not used.
                val scope = composer as ComposeScope
                (flags as Number).toInt()
                // The changed mask is rebuilt from the captured one with its low bit set, e.g. 6
                // becomes 7, before updateChangedFlags.
                val i2 = updateChangedFlags(changed or 1)
                PlayerOverlay(hideAfterMs, currentIndex, content, fade, onBack, scope, i2)
                return Unit
            }
            else -> {
                val scope = composer as ComposeScope
                (flags as Number).toInt()
                val i2 = updateChangedFlags(changed or 1)
                PlayerOverlay(hideAfterMs, currentIndex, content, fade, onBack, scope, i2)
                return Unit
            }
        }
    }
}
