/*
 * Draws a category's name as padded text of size 18 inside a surface. The text uses the
 * highlighted colour when the selected-state holder contains this category's id, and the default
 * text colour otherwise.
 */
package com.zenritec.app.ui

import com.zenritec.app.models.CategoryTV

class CategoryChipContent(val category: CategoryTV, val selectedState: MutableStateHolder) :
    Function3<SurfaceScope, UiComposer, Number, Unit> {

    override fun invoke(surfaceScope: SurfaceScope, composer: UiComposer, changed: Number) {
        val flags = changed.toInt()
        // The second argument is true unless the changed flags masked with 0x11 equal 16; if the
        // composer declines, the group is skipped.
        if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
            val traceMarker = ComposerStatics.marker
            val name = category.name
            var textColor = Colors.HIGHLIGHTED
            val shouldHighlight = selectedState.value as String? == category.id
            textColor = if (shouldHighlight) textColor else Colors.DEFAULT_TEXT
            val fontSpec = FontSpec.Companion
            val padding = ModifierUtils.padding(ModifierCompanion.DEFAULT, 8)
            TextComponents.text(
                name, padding, textColor, Preconditions2.textSize(18), null, null, null, 0L, null, 0L,
                0, false, 0, 0, null, null, composer, 3120, 0, 131056
            )
        } else {
            composer.skipGroup()
        }
    }
}
