/*
 * Composable box content that draws a LabeledIcon for a fixed icon index, passing the group's
 * current selection and a modifier aligned within the box scope.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.zenritec.app.ui.oh
import com.zenritec.app.ui.u4c

import kotlin.jvm.internal.Lambda

// Box content: the labelled icon, aligned in the box and spaced by 16dp.
class LabeledIconContent(
    val iconIndex: Int,
    val group: IconGroup
) : Lambda<Unit>(3), Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Example: if changed is 0 and the scope is unchanged, dirty becomes 2.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // With the dirty value 2, masking with 0x13 gives 2, not 18, so the content is drawn
        // rather than skipped.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val selected = group.selection.currentIndex()
            val modifier = u4c.R(with(scope) { Modifier.align(oh.i) }, 16f)
            LabeledIcon.Content(iconIndex, selected, modifier, 0f, null, composer, 196608)
        }
    }
}
